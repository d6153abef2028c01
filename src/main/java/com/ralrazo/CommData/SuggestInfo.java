package com.ralrazo.CommData;

/** A user's suggestion, as IUser_SuggestInfo stores it; no caller reads its fields yet. */
public class SuggestInfo {
}

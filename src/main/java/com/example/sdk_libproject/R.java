package com.example.sdk_libproject;

public final class R {
}

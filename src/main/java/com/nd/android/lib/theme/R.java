package com.nd.android.lib.theme;

public final class R 
{
	
}

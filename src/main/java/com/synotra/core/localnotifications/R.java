package com.synotra.core.localnotifications;

public final class R
{
	private R()
	{
	}
}

package com.admogo;

/**
 * Stand-in for the ad network's manager; there is nothing to clear.
 */
public class AdMogoManager {
	public static void clear() {
	}
}

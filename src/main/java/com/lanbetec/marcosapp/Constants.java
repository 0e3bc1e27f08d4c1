/*
 * Holds app-wide constants in static fields: two extra key strings, a developer-mode flag, and two
 * arrays of asset image URIs. IMAGES lists one weekly image for each week from 1 to 52. IMAGES1
 * holds the same 52 weekly images in the same order, with five extra images interleaved, so the
 * two arrays differ in length and in their indices. Nothing here is instantiated; callers read the
 * fields directly.
 */
package com.lanbetec.marcosapp;

/**
 * Class containing programmer-defined properties. <br />
 *  
 */
public final class Constants {

	/**
	 * Private so no instance can be made; with the class final, only the static members are
	 * usable.
	 */
	private Constants() {
	}

	/** Class which models metadata of all the activities that would be started */
	public static class Extra {
		/**
		 * Fixed key string; the code that stores this extra and the code that reads it must both
		 * use this same constant for the lookup to match.
		 */
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

	public static class Config {
		/**
		 * As a compile-time constant it is inlined into every class that reads it, so changing it
		 * requires recompiling those classes, and code guarded by an if on false can be left out
		 * by the compiler.
		 */
		public static final boolean DEVELOPER_MODE = false;
	}

	/** Default images to be loaded in all the activities */
	public static final String[] IMAGES = {  
			"assets://img/1 SETTIMANA_test.jpg", "assets://img/2 SETTIMANA_test.jpg", 
			"assets://img/3 SETTIMANA_test.jpg", "assets://img/4 SETTIMANA_test.jpg",
			"assets://img/5 SETTIMANA_test.jpg", "assets://img/6 SETTIMANA_test.jpg", 
			"assets://img/7 SETTIMANA_test.jpg", "assets://img/8 SETTIMANA_test.jpg", 
			"assets://img/9 SETTIMANA_test.jpg", "assets://img/10 SETTIMANA_test.jpg", 
			"assets://img/11 SETTIMANA_test.jpg", "assets://img/12 SETTIMANA_test.jpg", 
			"assets://img/13 SETTIMANA_test.jpg", "assets://img/14 SETTIMANA_test.jpg", 
			"assets://img/15 SETTIMANA_test.jpg", "assets://img/16 SETTIMANA_test.jpg", 
			"assets://img/17 SETTIMANA_test.jpg", "assets://img/18 SETTIMANA_test.jpg", 
			"assets://img/19 SETTIMANA_test.jpg", "assets://img/20 SETTIMANA_test.jpg", 
			"assets://img/21 SETTIMANA_test.jpg", "assets://img/22 SETTIMANA_test.jpg", 
			"assets://img/23 SETTIMANA_test.jpg", "assets://img/24 SETTIMANA_test.jpg", 
			"assets://img/25 SETTIMANA_test.jpg", "assets://img/26 SETTIMANA_test.jpg", 
			"assets://img/27 SETTIMANA_test.jpg", "assets://img/28 SETTIMANA_test.jpg", 
			"assets://img/29 SETTIMANA_test.jpg", "assets://img/30 SETTIMANA_test.jpg", 
			"assets://img/31 SETTIMANA_test.jpg", "assets://img/32 SETTIMANA_test.jpg", 
			"assets://img/33 SETTIMANA_test.jpg", "assets://img/34 SETTIMANA_test.jpg", 
			"assets://img/35 SETTIMANA_test.jpg", "assets://img/36 SETTIMANA_test.jpg", 
			"assets://img/37 SETTIMANA_test.jpg", "assets://img/38 SETTIMANA_test.jpg", 
			"assets://img/39 SETTIMANA_test.jpg", "assets://img/40 SETTIMANA_test.jpg", 
			"assets://img/41 SETTIMANA_test.jpg", "assets://img/42 SETTIMANA_test.jpg", 
			"assets://img/43 SETTIMANA_test.jpg", "assets://img/44 SETTIMANA_test.jpg", 
			"assets://img/45 SETTIMANA_test.jpg", "assets://img/46 SETTIMANA_test.jpg", 
			"assets://img/47 SETTIMANA_test.jpg", "assets://img/48 SETTIMANA_test.jpg", 
			"assets://img/49 SETTIMANA_test.jpg", "assets://img/50 SETTIMANA_test.jpg", 
			"assets://img/51 SETTIMANA_test.jpg", "assets://img/52 SETTIMANA_test.jpg", 
	};
	/**
	 * Same weekly images as IMAGES plus five extras, 57 entries in all; the trailing commas in
	 * both initializers add no element. Because the first extra sits at index 6, positions shift
	 * from there on: week 7 is index 6 in IMAGES but index 7 here, and week 52 is index 51 in
	 * IMAGES but index 56 here, so an index taken from one array must not be used on the other.
	 */
	public static final String[] IMAGES1 ={  
			"assets://img/1 SETTIMANA_test.jpg", "assets://img/2 SETTIMANA_test.jpg", 
			"assets://img/3 SETTIMANA_test.jpg", "assets://img/4 SETTIMANA_test.jpg",
			"assets://img/5 SETTIMANA_test.jpg", "assets://img/6 SETTIMANA_test.jpg", 
			"assets://img/2 - 14 Febbraio_1.jpg","assets://img/7 SETTIMANA_test.jpg", 
			"assets://img/8 SETTIMANA_test.jpg", "assets://img/9 SETTIMANA_test.jpg", 
			"assets://img/10 SETTIMANA_test.jpg", "assets://img/11 SETTIMANA_test.jpg", 
			"assets://img/12 SETTIMANA_test.jpg", "assets://img/13 SETTIMANA_test.jpg", 
			"assets://img/14 SETTIMANA_test.jpg", "assets://img/15 SETTIMANA_test.jpg",
			"assets://img/3 - Pasqua_1.jpg",      "assets://img/16 SETTIMANA_test.jpg", 
			"assets://img/17 SETTIMANA_test.jpg", "assets://img/18 SETTIMANA_test.jpg", 
			"assets://img/19 SETTIMANA_test.jpg", "assets://img/20 SETTIMANA_test.jpg", 
			"assets://img/21 SETTIMANA_test.jpg", "assets://img/4 - 19 Maggio_1.jpg", 
			"assets://img/22 SETTIMANA_test.jpg", "assets://img/23 SETTIMANA_test.jpg", 
			"assets://img/24 SETTIMANA_test.jpg", "assets://img/25 SETTIMANA_test.jpg", 
			"assets://img/26 SETTIMANA_test.jpg", "assets://img/27 SETTIMANA_test.jpg", 
			"assets://img/28 SETTIMANA_test.jpg", "assets://img/29 SETTIMANA_test.jpg", 
			"assets://img/30 SETTIMANA_test.jpg", "assets://img/31 SETTIMANA_test.jpg", 
			"assets://img/32 SETTIMANA_test.jpg", "assets://img/33 SETTIMANA_test.jpg", 
			"assets://img/34 SETTIMANA_test.jpg", "assets://img/35 SETTIMANA_test.jpg", 
			"assets://img/36 SETTIMANA_test.jpg", "assets://img/37 SETTIMANA_test.jpg", 
			"assets://img/38 SETTIMANA_test.jpg", "assets://img/39 SETTIMANA_test.jpg", 
			"assets://img/40 SETTIMANA_test.jpg", "assets://img/41 SETTIMANA_test.jpg", 
			"assets://img/42 SETTIMANA_test.jpg", "assets://img/43 SETTIMANA_test.jpg", 
			"assets://img/44 SETTIMANA_test.jpg", "assets://img/45 SETTIMANA_test.jpg", 
			"assets://img/46 SETTIMANA_test.jpg", "assets://img/47 SETTIMANA_test.jpg", 
			"assets://img/48 SETTIMANA_test.jpg", "assets://img/5 - 27 Novembre_1.jpg",
			"assets://img/49 SETTIMANA_test.jpg", "assets://img/50 SETTIMANA_test.jpg", 
			"assets://img/51 SETTIMANA_test.jpg", "assets://img/6 - 25 Dicembre_1.jpg", 
			"assets://img/52 SETTIMANA_test.jpg", 

	};
}

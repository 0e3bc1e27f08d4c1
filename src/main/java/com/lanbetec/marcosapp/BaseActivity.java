/*
 * Abstract Activity base exposing the shared ImageLoader singleton to subclasses.
 */
package com.lanbetec.marcosapp;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

}

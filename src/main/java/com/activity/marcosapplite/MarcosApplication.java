package com.activity.marcosapplite;

import android.app.Application;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;

/**
 * Starts the libraries the screens rely on: the image loader used by MessaggioActivity and the
 * gallery, and Parse, whose installation Splash_act saves. The Parse server address is the
 * com.parse.SERVER_URL meta-data of the manifest.
 */
public class MarcosApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		try {
			String server = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.parse.SERVER_URL");
			Parse.initialize(new Parse.Configuration.Builder(this).server(server).build());
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}

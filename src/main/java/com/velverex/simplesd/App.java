package com.velverex.simplesd;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.github.kittinunf.fuel.core.FuelManager;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

/**
 * The application: the logged-in user's state, shared by every screen. On start it sets up the
 * libraries whose manifests are not merged, and applies the backend setting: the system property
 * simplesd.backend (for example http://127.0.0.1:8089) points every Fuel request and every Glide URL
 * load at that base.
 */
public class App extends Application {
    public static String uid = "0";
    public static String email = "";
    /** Map/overlay state; screens that show a profile or save one reset it to 0. */
    public static int maps;
    public static boolean isplayingvideo;
    private static int signup;
    private static App instance;
    /** The backend base without a trailing slash, or null when the setting is not given. */
    private static String backend;
    private static boolean intercepting;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Iconics.init(this);
        Iconics.registerFont(FontAwesome.INSTANCE);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            // Already set by an earlier App in this process.
        }
        String base = System.getProperty("simplesd.backend");
        backend = base == null || base.isEmpty() ? null : base.replaceAll("/+$", "");
        // The interceptor reads the base on every request, so registering it once per process is
        // enough even when a later App changes the base.
        if (backend != null && !intercepting) {
            intercepting = true;
            FuelManager.Companion.getInstance().addRequestInterceptor(next -> request -> {
                try {
                    request.setUrl(new URL(serverUrl(request.getUrl().toString())));
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException(e);
                }
                return next.invoke(request);
            });
        }
        if (backend != null) {
            // Glide's http(s) loads (String and Uri models end here too) go through serverUrl as well.
            Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new BackendUrlLoader());
        }
    }

    /** Glide's URL loader, fetching each URL at the address serverUrl gives for it. */
    private static final class BackendUrlLoader
            implements ModelLoader<GlideUrl, InputStream>, ModelLoaderFactory<GlideUrl, InputStream> {
        private final HttpGlideUrlLoader http = new HttpGlideUrlLoader();

        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
            return http.buildLoadData(new GlideUrl(serverUrl(url.toStringUrl()), url::getHeaders), width, height, options);
        }

        @Override
        public boolean handles(GlideUrl url) {
            return true;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return this;
        }

        @Override
        public void teardown() {
        }
    }

    /** url with its scheme, host and port replaced by the backend base when the setting is given. */
    public static String serverUrl(String url) {
        return backend == null ? url : url.replaceFirst("^\\w+://[^/?#]*", Matcher.quoteReplacement(backend));
    }

    public static Context applicationContext() {
        return instance.getApplicationContext();
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        App.uid = uid;
    }

    public static void setEmail(String email) {
        App.email = email;
    }

    public static void setMaps(int maps) {
        App.maps = maps;
    }

    public static void setSignup(int signup) {
        App.signup = signup;
    }
}

/*
 * Wraps the interstitial and banner ads behind three switches set by setConfig: publiActivada
 * gates both ads, and interActivada and bannerActivada each gate one. The calls go in order:
 * setConfig, then setConfigInter or setConfigBanner to create the ad object, then load, and for
 * the interstitial, display. Each interstitial shown is reported to the analytics tracker with its
 * level, and the next one is requested at once.
 */
package com.juegos;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Admob ads: the interstitial and the banner, each shown only while its switch is on.
 */
public class publiAdmob {

    private Activity activity;
    private trackingGoogleAnalytics GA;

    private boolean interActivada;
    private boolean publiActivada;
    private boolean bannerActivada;

    private InterstitialAd interstitial;
    private AdView banner;

    public publiAdmob(Activity activity, trackingGoogleAnalytics GA) {
        this.activity = activity;
        this.GA = GA;
    }

    public publiAdmob(Activity activity, boolean GAActivada) {
        // This constructor builds its own tracker instead of taking the caller's.
        this(activity, new trackingGoogleAnalytics(activity, GAActivada));
    }

    public void setConfig(boolean interActivada, boolean publiActivada, boolean bannerActivada) {
        this.interActivada = interActivada;
        this.publiActivada = publiActivada;
        this.bannerActivada = bannerActivada;
    }

    public void setConfigInter(String codigo) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(codigo);
    }

    //Sin setConfigInter no hay nada que cargar
    public void loadPubliAdmobInter() {
        if (publiActivada && interActivada && interstitial != null) {
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    //Muestra el interstitial si ya esta cargado y carga el siguiente
    public void displayPubliAdmobInter(Integer nivel) {
        if (publiActivada && interActivada && interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            // The analytics event is sent only when an ad is actually shown, so the number of
            // events matches the number of ads shown.
            GA.publiInter(nivel);
            loadPubliAdmobInter();
        }
    }

    public void setConfigBanner(String codigo, AdSize tam, LinearLayout layout) {
        banner = new AdView(activity);
        banner.setAdUnitId(codigo);
        banner.setAdSize(tam);
        // The banner joins the layout even when ads are switched off; only loading depends on the
        // switches.
        layout.addView(banner);
    }

    public void loadPubliAdmobBanner() {
        // When both switches are on, setConfigBanner must come first, since banner is null until
        // then.
        if (publiActivada && bannerActivada) banner.loadAd(new AdRequest.Builder().build());
    }
}

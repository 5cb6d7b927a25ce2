/*
 * Shows a cover image for six seconds while an Admob interstitial loads, then opens the juego
 * activity and closes itself. If the splash interstitial is enabled in AppConfig, it also shows
 * that interstitial.
 */
package com.brirolio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.juegos.publiAdmob;
import com.learninggamesabc.maths.sumasdivertidas.R;

public class splashScreen extends Activity {

    /**
     * Delay in milliseconds before juego is launched.
     */
    private static int SPLASH_TIME_OUT = 6000;
    private publiAdmob publiAdmob;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        libMates utils = new libMates(this);
        utils.setImagenPortada((ImageView) findViewById(R.id.imgLogo));

        //Admob
        publiAdmob = new publiAdmob(this, AppConfig.GAActivada);
        publiAdmob.setConfig(AppConfig.publicidadAdmobInterstitialActivada, true, AppConfig.publicidadAdmobBannerActivada);
        // The interstitial ad id is only set when both the interstitial flag and the splash flag
        // are on.
        if (AppConfig.publicidadAdmobInterstitialActivada && AppConfig.AdInterSplashScreen) publiAdmob.setConfigInter(AppConfig.codigoAdmobInter);
        publiAdmob.loadPubliAdmobInter();

        // Created on the main thread, so the Runnable runs on the main looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Lanzo la app
                Intent i = new Intent(splashScreen.this, juego.class);
                // juego is started before this activity finishes, and the interstitial is
                // requested afterwards with -1 in place of a level.
                startActivity(i);

                //close this activity
                finish();

                //Admob - display admob inters
                if (AppConfig.publicidadAdmobInterstitialActivada && AppConfig.AdInterSplashScreen) publiAdmob.displayPubliAdmobInter(-1);
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending launch, so a splash closed before the six seconds pass does not open
        // juego later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

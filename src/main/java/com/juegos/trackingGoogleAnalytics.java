/*
 * Reports activity start and stop, screen views and click events to Google Analytics, each guarded
 * by activada. The tracker is created only in the constructor and only when activada is true, so
 * every path that sends checks activada first. Screen names and event categories are fixed
 * strings, and the event label is the number passed in, turned into text.
 */
package com.juegos;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends the app's screens and events to Google Analytics; with activada false it sends nothing.
 */
public class trackingGoogleAnalytics {

    //Id de seguimiento de Google Analytics
    private final static String TRACKING_ID = "YOUR_GA_TRACKING_ID";

    private Activity activity;
    private boolean activada;
    private Tracker tracker;

    public trackingGoogleAnalytics(Activity activity, boolean activada) {
        this.activity = activity;
        this.activada = activada;
        // With activada false, tracker stays null, which is why pantalla and evento return before
        // touching it.
        if (activada) tracker = GoogleAnalytics.getInstance(activity).newTracker(TRACKING_ID);
    }

    public void start() {
        if (activada) GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    public void stop() {
        if (activada) GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }

    public void pantallaMenu() {
        pantalla("Menu");
    }

    public void pantallaRespuestaOK() {
        pantalla("RespuestaOK");
    }

    public void pantallaRespuestaKO() {
        pantalla("RespuestaKO");
    }

    public void pantallaRespuestaKOFinJuego() {
        pantalla("RespuestaKOFinJuego");
    }

    private void pantalla(String nombre) {
        if (!activada) return;
        // The screen name stays set on the tracker for later hits until another screen is set.
        tracker.setScreenName(nombre);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void clickBotonRespuesta(Integer respuesta) {
        evento("Respuesta", respuesta);
    }

    //Interstitial mostrado en el nivel dado (-1 desde el splash)
    public void publiInter(Integer nivel) {
        evento("Interstitial", nivel);
    }

    private void evento(String categoria, Integer valor) {
        // Every event uses the action click; clickBotonRespuesta(7) sends category Respuesta with
        // label 7, and a null valor gives the label null.
        if (activada) tracker.send(new HitBuilders.EventBuilder(categoria, "click").setLabel(String.valueOf(valor)).build());
    }
}

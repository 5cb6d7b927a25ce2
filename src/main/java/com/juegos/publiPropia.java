package com.juegos;

import android.app.Activity;

import com.example.quizlibreria.R;

import java.util.ArrayList;

/**
 * The catalogue of the maker's own apps: an image and a package name each, in the order given.
 */
public class publiPropia {

    public int[] apps_imagen = {R.drawable.publi_propia_1, R.drawable.publi_propia_2, R.drawable.publi_propia_3,
            R.drawable.publi_propia_4, R.drawable.publi_propia_5, R.drawable.publi_propia_6};
    public String[] apps_paquete = {"com.example.app1", "com.example.app2", "com.example.app3",
            "com.example.app4", "com.example.app5", "com.example.app6"};
    public int[] apps_orden;

    public ArrayList<Integer> apps_img = new ArrayList<Integer>();
    public ArrayList<String> apps_pak = new ArrayList<String>();

    public publiPropia(Activity activity, trackingGoogleAnalytics GA, int altoDimen, int anchoDimen, int[] orden) {
        apps_orden = orden;
    }

    //Rellena apps_img y apps_pak en el orden de apps_orden
    public void ordenarPubliPropia() {
        apps_img.clear();
        apps_pak.clear();
        for (int i : apps_orden) {
            apps_img.add(apps_imagen[i]);
            apps_pak.add(apps_paquete[i]);
        }
    }
}

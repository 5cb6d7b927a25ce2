/*
 * Turns the additions game into numbers and pictures. sumarPregunta draws two addends and returns
 * their sum, sumarRespuestas builds three distinct choices around that sum, and the setNumeros
 * methods put the matching drawables into the question and answer views. Every image is looked up
 * by name at run time, by joining a base name with a suffix (a language code, a number, or
 * nothing), so a missing drawable gives id 0 instead of a compile error. The language suffix comes
 * from getIdiomaDispositivo, which falls back to en when the device language has no cover image.
 */
package com.brirolio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * The game's logic: questions and answers of the additions, and the images, level and lives that
 * show them. An image's name is its nombre followed by the language, or by nothing.
 */
public class libMates {

    /**
     * These are base names that need a suffix: with the language en appended, IMAGEN_PORTADA
     * becomes img_portada_en.
     */
    public String IMAGEN_PORTADA = "img_portada_";
    public String IMAGEN_RESPUESTA_CORRECTA = "img_respuesta_correcta_";
    public String IMAGEN_RESPUESTA_INCORRECTA = "img_respuesta_incorrecta_";
    public String IMAGEN_RESPUESTA_FINJUEGO = "img_respuesta_finjuego_";

    private Context context;
    private Random random = new Random();

    public libMates(Context context) {
        this.context = context;
    }

    //Id del drawable nombre+idioma; 0 si no existe
    public int getResource(String nombre, String idioma) {
        // getIdentifier returns 0 when no drawable has the joined name; getIdiomaDispositivo
        // relies on that 0 to detect a language without images.
        return context.getResources().getIdentifier(nombre + idioma, "drawable", context.getPackageName());
    }

    public Drawable getImagenRes(String nombre, String idioma) {
        return context.getResources().getDrawable(getResource(nombre, idioma), null);
    }

    //Idioma del dispositivo si la app tiene sus imagenes; si no, "en"
    public String getIdiomaDispositivo() {
        String idioma = Locale.getDefault().getLanguage();
        // Only the cover image decides this: for example, de with no img_portada_de gives en.
        return getResource(IMAGEN_PORTADA, idioma) != 0 ? idioma : "en";
    }

    public void setImagenPortada(ImageView img) {
        img.setImageResource(getResource(IMAGEN_PORTADA, getIdiomaDispositivo()));
    }

    public void setImagenMenu(ImageView img, String idioma) {
        img.setImageResource(getResource(IMAGEN_PORTADA, idioma));
    }

    public void setImagenRespuestaCorrecta(ImageView img, String idioma) {
        img.setImageResource(getResource(IMAGEN_RESPUESTA_CORRECTA, idioma));
    }

    public void setImagenRespuestaIncorrecta(ImageView img, String idioma) {
        img.setImageResource(getResource(IMAGEN_RESPUESTA_INCORRECTA, idioma));
    }

    public void setImagenRespuestaFinJuego(ImageView img, String idioma) {
        img.setImageResource(getResource(IMAGEN_RESPUESTA_FINJUEGO, idioma));
    }

    //Pone los dos sumandos en preguntas y devuelve su suma, que no pasa de maximo
    public Integer sumarPregunta(ArrayList<Integer> preguntas, Integer maximo) {
        // The first addend is drawn from 0..maximo and the second from 0..maximo-sumando1, so the
        // sum never exceeds maximo; for example, maximo 10 and sumando1 7 leave sumando2 in 0..3.
        // A maximo below 0 makes nextInt throw.
        int sumando1 = random.nextInt(maximo + 1);
        int sumando2 = random.nextInt(maximo - sumando1 + 1);
        // The addends are appended, so preguntas should arrive empty, because
        // setNumerosPreguntaSuma reads indexes 0 and 1.
        preguntas.add(sumando1);
        preguntas.add(sumando2);
        return sumando1 + sumando2;
    }

    //Tres respuestas distintas de 0 a maximo, la correcta en un lugar al azar
    public void sumarRespuestas(ArrayList<Integer> respuestas, Integer correcta, Integer maximo) {
        respuestas.add(correcta);
        // Three distinct values exist in 0..maximo only when maximo is at least 2; otherwise this
        // loop does not end. A list that already holds three or more items skips the loop.
        while (respuestas.size() < 3) {
            Integer respuesta = random.nextInt(maximo + 1);
            if (!respuestas.contains(respuesta)) respuestas.add(respuesta);
        }
        // Without this shuffle the correct sum would always stay at index 0.
        Collections.shuffle(respuestas, random);
    }

    public void setNumerosPreguntaSuma(ArrayList<Integer> preguntas, String tipo, ImageView img1, ImageView img2,
                                       ImageView img3, ImageView img4, ImageView img5) {
        // tipo picks the set of digit images: tipo esfera and the addend 7 give img_esfera_7.
        setNumero(img1, tipo, preguntas.get(0));
        img2.setImageResource(getResource("img_mas", ""));
        setNumero(img3, tipo, preguntas.get(1));
        img4.setImageResource(getResource("img_igual", ""));
        img5.setImageResource(getResource("img_hueco", ""));
    }

    public void setNumerosRespuestasSuma(ArrayList<Integer> respuestas, String tipo, ImageView img1, ImageView img2,
                                         ImageView img3) {
        setNumero(img1, tipo, respuestas.get(0));
        setNumero(img2, tipo, respuestas.get(1));
        setNumero(img3, tipo, respuestas.get(2));
    }

    private void setNumero(ImageView img, String tipo, Integer numero) {
        // The number takes the place where the language suffix usually goes, so each value needs
        // its own drawable; for example, nube and 15 give img_nube_15.
        img.setImageResource(getResource("img_" + tipo + "_", String.valueOf(numero)));
    }

    public void setNivel(Integer nivel, TextView txt, String texto) {
        txt.setText(texto + " " + nivel);
    }

    public void setVidas(Integer vidas, ImageView img1, ImageView img2, ImageView img3) {
        // Each heart shows while vidas reaches its position: 2 lives show the first two hearts and
        // hide the third, and 0 or less hides all three. INVISIBLE keeps their layout space.
        img1.setVisibility(vidas >= 1 ? View.VISIBLE : View.INVISIBLE);
        img2.setVisibility(vidas >= 2 ? View.VISIBLE : View.INVISIBLE);
        img3.setVisibility(vidas >= 3 ? View.VISIBLE : View.INVISIBLE);
    }
}

package com.juegos;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music in a loop and the sounds of a right and a wrong answer.
 */
public class musica {

    private MediaPlayer fondo;
    private MediaPlayer acierto;
    private MediaPlayer error;

    public musica(Context context, int idFondo, int idAcierto, int idError) {
        fondo = MediaPlayer.create(context, idFondo);
        fondo.setLooping(true);
        acierto = MediaPlayer.create(context, idAcierto);
        error = MediaPlayer.create(context, idError);
    }

    //La musica que ya suena sigue
    public void startMusicaInicio() {
        if (!fondo.isPlaying()) fondo.start();
    }

    public void startSonidoOK() {
        acierto.start();
    }

    public void startSonidoKO() {
        error.start();
    }

    public void pause() {
        if (fondo.isPlaying()) fondo.pause();
    }

    public void stop() {
        fondo.stop();
        fondo.release();
        acierto.release();
        error.release();
    }
}

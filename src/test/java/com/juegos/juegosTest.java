/*
 * Tests the com.juegos helpers on a bare Activity: music keeps playing and resumes from its place,
 * analytics that is switched off logs nothing, the interstitial shows only once loaded, and the
 * catalogue follows the given order. Ads and analytics are checked by counting the lines their
 * libraries log.
 */
package com.juegos;

import android.app.Activity;
import android.media.MediaPlayer;

import com.learninggamesabc.maths.sumasdivertidas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class juegosTest {

    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void laMusicaQueSuenaSigueYSePausa() {
        List<MediaPlayer> sonidos = new ArrayList<MediaPlayer>();
        // Each source gets a duration of 60000 ms, so the player's position can advance while the
        // looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sonidos.add(player));
        musica musica = new musica(activity, R.raw.sonido_fondo, R.raw.sonido_acierto, R.raw.sonido_error);
        musica.startMusicaInicio();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // A second start while the music plays must not restart it: after 500 ms the position is
        // still at least 500.
        musica.startMusicaInicio();
        assertTrue(sonidos.get(0).isPlaying());
        assertTrue(sonidos.get(0).getCurrentPosition() >= 500);

        musica.pause();
        assertFalse(sonidos.get(0).isPlaying());
        musica.startMusicaInicio();
        // Starting again after pause resumes from the same place instead of rewinding.
        assertTrue(sonidos.get(0).getCurrentPosition() >= 500);
    }

    @Test
    public void laAnaliticaApagadaNoEnviaNada() {
        trackingGoogleAnalytics GA = new trackingGoogleAnalytics(activity, false);
        GA.start();
        GA.pantallaMenu();
        GA.clickBotonRespuesta(7);
        GA.publiInter(9);
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").isEmpty());
    }

    @Test
    public void elInterstitialSoloSeMuestraCargadoYCargaElSiguiente() {
        publiAdmob publi = new publiAdmob(activity, true);
        publi.setConfig(true, true, true);
        publi.loadPubliAdmobInter();
        publi.setConfigInter("inter");
        publi.displayPubliAdmobInter(1);
        // A load before setConfigInter and a display before any load both do nothing, so no ad is
        // logged.
        assertEquals(0, ShadowLog.getLogsForTag("Admob").size());

        publi.loadPubliAdmobInter();
        publi.displayPubliAdmobInter(2);
        // The first display shows an ad and reloads at once, so the second display shows one too:
        // two ads and two analytics events.
        publi.displayPubliAdmobInter(3);
        assertEquals(2, ShadowLog.getLogsForTag("Admob").size());
        assertEquals(2, ShadowLog.getLogsForTag("GoogleAnalytics").size());

        publi.setConfig(false, true, true);
        // With interActivada off, an ad that is already loaded is not shown.
        publi.displayPubliAdmobInter(4);
        assertEquals(2, ShadowLog.getLogsForTag("Admob").size());
    }

    @Test
    public void elCatalogoSigueElOrden() {
        int[] orden = {5, 1, 4, 3, 0, 2};
        // publiPropia's constructor uses only orden, so null and zeros are enough for the other
        // arguments.
        publiPropia publi = new publiPropia(activity, null, 0, 0, orden);
        publi.ordenarPubliPropia();
        // Called twice to check that the lists are cleared and not filled to twelve.
        publi.ordenarPubliPropia();
        assertEquals(6, publi.apps_pak.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(publi.apps_imagen[orden[i]], (int) publi.apps_img.get(i));
            assertEquals(publi.apps_paquete[orden[i]], publi.apps_pak.get(i));
        }
    }
}

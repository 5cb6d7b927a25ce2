/*
 * Drives the real activities, splashScreen and juego, through Robolectric to check a whole game:
 * the splash timing and its interstitial, the menu, questions at each level, right and wrong
 * answers, game over, and the back button and lifecycle. The ad and analytics libraries write to
 * the log, so the helper veces counts matching log lines to check what was shown and sent, and
 * ShadowLog is cleared inside the loops so that each count covers one answer. Answers are given by
 * touching a value and dropping the drag on the question's blank.
 */
package com.brirolio;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.learninggamesabc.maths.sumasdivertidas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

//Los trabajos del juego, por las actividades como la app las une
@RunWith(RobolectricTestRunner.class)
public class partidaTest {

    //fondo, acierto y error, en el orden en que musica los crea
    private List<MediaPlayer> sonidos = new ArrayList<MediaPlayer>();

    /**
     * JUnit makes a new instance for each test, so sonidos starts empty every time and this
     * listener fills it again.
     */
    @Before
    public void setUp() {
        // A device plays every sound; Robolectric's MediaPlayer only those it is told of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Players are appended as they are created, so the list follows the order of the
        // MediaPlayer.create calls.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sonidos.add(player));
    }

    @Test
    public void elSplashAbreElJuegoALosSeisSegundos() {
        Context context = RuntimeEnvironment.getApplication();
        Intent lanzador = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity declared for the package must be the splash.
        assertEquals(splashScreen.class.getName(), lanzador.getComponent().getClassName());
        splashScreen splash = Robolectric.buildActivity(splashScreen.class, lanzador).setup().get();
        assertEquals("img_portada_en", imagen(splash, R.id.imgLogo));

        // 5900 ms leave the splash open, and the next 100 ms reach 6000 ms and start juego, which
        // pins the delay between 5.9 and 6 seconds.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(juego.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash shows one interstitial and reports it with level -1.
        assertEquals(1, veces("Admob", "interstitial shown"));
        assertEquals(1, veces("GoogleAnalytics", "label=-1"));

        // A splash destroyed before its delay runs must start nothing, even after 6 more seconds.
        splash = Robolectric.buildActivity(splashScreen.class, lanzador).setup().destroy().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void elMenuEmpiezaUnaPartida() {
        juego j = Robolectric.buildActivity(juego.class).setup().get();
        assertEquals("img_portada_en", imagen(j, R.id.imgFondoMenu));
        assertEquals(3, (int) j.vidas);
        assertEquals(0, (int) j.nivel);
        assertTrue(sonidos.get(0).isPlaying());
        assertEquals(1, pantallas("Menu"));
        // The banner AdView must be the first child placed in layoutPubli.
        assertTrue(((ViewGroup) j.findViewById(R.id.layoutPubli)).getChildAt(0) instanceof AdView);
        assertEquals(1, veces("Admob", "banner loaded"));
        assertNotNull(j.publiPropia);
    }

    @Test
    public void cadaNivelPreguntaDentroDeSuLimite() {
        int[] botones = {R.id.btnNivel10, R.id.btnNivel20, R.id.btnNivel30};
        for (int i = 0; i < 3; i++) {
            juego j = Robolectric.buildActivity(juego.class).setup().get();
            j.findViewById(botones[i]).performClick();
            int suma = numero(imagen(j, R.id.imgPreg1)) + numero(imagen(j, R.id.imgPreg3));
            assertEquals(suma, (int) j.respuestaCorrecta);
            // btnNivel10, 20 and 30 map to the limits 10, 20 and 30, checked here as 10*(i+1).
            assertTrue(suma <= 10 * (i + 1));
            assertEquals("img_mas img_igual img_hueco",
                    imagen(j, R.id.imgPreg2) + " " + imagen(j, R.id.imgPreg4) + " " + imagen(j, R.id.imgPreg5));

            HashSet<Integer> valores = new HashSet<Integer>();
            for (int img : new int[]{R.id.imgResp1, R.id.imgResp2, R.id.imgResp3}) {
                // Each answer's value is read from its parent layout's id, and its image must show
                // that same number.
                valores.add(valor(j, img));
                assertEquals(valor(j, img), numero(imagen(j, img)));
            }
            assertEquals(3, valores.size());
            assertTrue(valores.contains(j.respuestaCorrecta));
            // The first question of a game uses the esfera images.
            assertTrue(imagen(j, R.id.imgResp1).startsWith("img_esfera_"));
        }
    }

    @Test
    public void laRespuestaCorrectaSubeDeNivel() {
        juego j = Robolectric.buildActivity(juego.class).setup().get();
        j.findViewById(R.id.btnNivel10).performClick();
        for (int nivel = 1; nivel <= AppConfig.AdInterNivel; nivel++) {
            // Clearing the log makes each count below cover only this answer.
            ShadowLog.clear();
            int valor = j.respuestaCorrecta;
            arrastrarYSoltar(j, valor);
            assertEquals("img_respuesta_correcta_en", imagen(j, R.id.imagenRespuesta));
            assertEquals(nivel, (int) j.nivel);
            assertTrue(sonidos.get(1).isPlaying());
            assertEquals(1, pantallas("RespuestaOK"));
            // The regex needs label=value followed later by the category Respuesta, so it depends
            // on the order in which HashMap prints the hit's keys.
            assertEquals(1, veces("GoogleAnalytics", "label=" + valor + ",.*=R"));
            assertEquals(nivel == AppConfig.AdInterNivel ? 1 : 0, veces("Admob", "interstitial shown"));
            j.findViewById(R.id.btnVolverPregunta).performClick();
            // After level n the next question switches image set: esfera on even levels, nube on
            // odd ones.
            assertTrue(imagen(j, R.id.imgResp1).startsWith(nivel % 2 == 0 ? "img_esfera_" : "img_nube_"));
        }
        assertEquals("Level " + AppConfig.AdInterNivel, ((TextView) j.findViewById(R.id.txtNivel)).getText().toString());

        // One more right answer, then btnVolverMenu goes back to the menu and resets the level to
        // 0.
        arrastrarYSoltar(j, j.respuestaCorrecta);
        j.findViewById(R.id.btnVolverMenu).performClick();
        assertNotNull(j.findViewById(R.id.imgFondoMenu));
        assertEquals(0, (int) j.nivel);
    }

    @Test
    public void sinVidasSeAcabaLaPartida() {
        juego j = Robolectric.buildActivity(juego.class).setup().get();
        j.findViewById(R.id.btnNivel10).performClick();
        for (int vidas = 2; vidas >= 0; vidas--) {
            ShadowLog.clear();
            // Picks a wrong answer: imgResp1's value unless it is the correct one, and then
            // imgResp2's.
            int valor = valor(j, valor(j, R.id.imgResp1) == j.respuestaCorrecta ? R.id.imgResp2 : R.id.imgResp1);
            arrastrarYSoltar(j, valor);
            assertTrue(sonidos.get(2).isPlaying());
            assertEquals(1, veces("GoogleAnalytics", "label=" + valor + ",.*=R"));
            // The third wrong answer ends the game, which is checked after the loop.
            if (vidas == 0) break;
            assertEquals("img_respuesta_incorrecta_en", imagen(j, R.id.imagenRespuesta));
            assertEquals(vidas, (int) j.vidas);
            assertEquals(1, pantallas("RespuestaKO"));
            j.findViewById(R.id.btnVolverPregunta).performClick();
            // Hearts are hidden from the last one: after one loss only imgVida3 is hidden.
            assertEquals(View.INVISIBLE, j.findViewById(R.id.imgVida3).getVisibility());
            assertEquals(vidas == 2, j.findViewById(R.id.imgVida2).getVisibility() == View.VISIBLE);
        }
        assertEquals("img_respuesta_finjuego_en", imagen(j, R.id.imagenRespuesta));
        // Game over resets the lives to 3 and the level to 0, and shows one interstitial.
        assertEquals(3, (int) j.vidas);
        assertEquals(0, (int) j.nivel);
        assertEquals(1, pantallas("RespuestaKOFinJuego"));
        assertEquals(1, veces("Admob", "interstitial shown"));

        // From the game-over screen, btnVolverPregunta leads to the menu, not to a new question.
        j.findViewById(R.id.btnVolverPregunta).performClick();
        assertNotNull(j.findViewById(R.id.imgFondoMenu));
    }

    @Test
    public void atrasYCicloDeVida() {
        ActivityController<juego> controller = Robolectric.buildActivity(juego.class).setup();
        assertEquals(1, veces("GoogleAnalytics", "start com.brirolio.juego"));
        // Back on juego moves the task to the back instead of finishing it.
        controller.get().onBackPressed();
        assertTrue(shadowOf(controller.get()).isTaskMovedToBack());

        controller.pause();
        // pause pauses the background player, stop reports to analytics, and destroy releases the
        // player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(sonidos.get(0)).getState());
        controller.stop();
        assertEquals(1, veces("GoogleAnalytics", "stop com.brirolio.juego"));
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sonidos.get(0)).getState());
    }

    //Toca la respuesta de ese valor y suelta en el hueco lo que arrastra
    private static void arrastrarYSoltar(juego j, int valor) {
        // Lets 100 ms of posted main-looper work run before the touch.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The touch goes to the view whose id equals the answer value; its ACTION_DOWN must be
        // handled and start a drag, whose clip Robolectric records.
        assertTrue(j.findViewById(valor).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        ClipData arrastrado = ShadowWindowManagerGlobal.getLastDragClipData();
        View hueco = j.findViewById(R.id.layoutPreg5);
        // DRAG_STARTED comes before DROP, in the order a real drag delivers them.
        hueco.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 1, 1, 0, 0, 0, null, null, null, null, null, false));
        hueco.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 1, 1, 0, 0, 0, null, null, arrastrado, null, null, false));
    }

    //setDrag guarda el valor de cada respuesta en el id de su layout
    private static int valor(juego j, int img) {
        return ((View) j.findViewById(img).getParent()).getId();
    }

    private static String imagen(Activity activity, int id) {
        ImageView img = activity.findViewById(id);
        // Turns the view's drawable back into its resource entry name, for example img_mas,
        // through the id Robolectric recorded when the drawable was created.
        return activity.getResources().getResourceEntryName(shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    private static int numero(String imagen) {
        // Takes the text after the last underscore, so img_nube_12 gives 12.
        return Integer.parseInt(imagen.substring(imagen.lastIndexOf('_') + 1));
    }

    private static long pantallas(String nombre) {
        // The $ anchors the screen name, so RespuestaKO does not also count RespuestaKOFinJuego.
        return veces("GoogleAnalytics", "screenview} on " + nombre + "$");
    }

    private static long veces(String tag, String texto) {
        // find, not matches, so texto may match anywhere in the message.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> Pattern.compile(texto).matcher(log.msg).find()).count();
    }
}

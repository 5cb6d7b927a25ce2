/*
 * Checks libMates' random questions and answers and its language fallback under Robolectric, using
 * the application context for resource lookups.
 */
package com.brirolio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class libMatesTest {

    private libMates utils = new libMates(RuntimeEnvironment.getApplication());

    @Test
    public void laSumaNoPasaDelLimiteYLasRespuestasDifierenConLaCorrecta() {
        HashSet<Integer> lugaresCorrecta = new HashSet<Integer>();
        // This runs 500 draws for each of the limits 10, 20 and 30; three distinct answers prove
        // that the correct sum is not repeated among the wrong ones.
        for (int maximo = 10; maximo <= 30; maximo += 10) {
            for (int i = 0; i < 500; i++) {
                ArrayList<Integer> preguntas = new ArrayList<Integer>();
                int suma = utils.sumarPregunta(preguntas, maximo);
                assertEquals(2, preguntas.size());
                assertTrue(preguntas.get(0) >= 0 && preguntas.get(1) >= 0);
                assertEquals(preguntas.get(0) + preguntas.get(1), suma);
                assertTrue(suma <= maximo);

                ArrayList<Integer> respuestas = new ArrayList<Integer>();
                utils.sumarRespuestas(respuestas, suma, maximo);
                assertEquals(3, new HashSet<Integer>(respuestas).size());
                for (int respuesta : respuestas) assertTrue(respuesta >= 0 && respuesta <= maximo);
                lugaresCorrecta.add(respuestas.indexOf(suma));
            }
        }
        // Across 1500 shuffles the correct sum must have landed in each of the three positions,
        // which catches answers that are never shuffled.
        assertEquals(3, lugaresCorrecta.size());
    }

    @Test
    public void elIdiomaSinImagenesPasaAIngles() {
        for (String idioma : new String[]{"es", "it", "de"}) {
            RuntimeEnvironment.setQualifiers(idioma);
            // The expected values hold only if the app has img_portada_es and img_portada_it but
            // no img_portada_de.
            assertEquals(idioma.equals("de") ? "en" : idioma, utils.getIdiomaDispositivo());
        }
    }
}

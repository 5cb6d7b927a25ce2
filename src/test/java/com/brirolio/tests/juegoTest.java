/*
 * Instrumentation tests that start the juego activity and check, through its utils and publiPropia
 * members, that image resources resolve to nonzero IDs and non-null images. They also check that
 * the own-ads definition arrays and the sorted lists have matching sizes. setUp obtains the
 * activity first and then runs all three image checks. Those checks therefore run before every
 * test as well as on their own, and a failure there fails every test.
 */
package com.brirolio.tests;

import android.test.ActivityInstrumentationTestCase2;
import android.util.Log;

import com.brirolio.juego;

import java.util.ArrayList;
import java.util.List;

public class juegoTest extends ActivityInstrumentationTestCase2<juego> {

    private juego juegoTest;
    private String TAG="TesterABC";
    public List<String> messages = new ArrayList<String>();

    public String[] idiomas = new String[]{"es", "en", "it"};


    public int NUMEROPREGUNTASPORIDIOMA=44;
    /**
     * Field initializers run in declaration order after idiomas, so this is 44 * 3 = 132, and
     * adding a language code raises it by 44.
     */
    public int NUMEROPREGUNTASTOTALES=NUMEROPREGUNTASPORIDIOMA*idiomas.length;

    public juegoTest() {
        super(juego.class);
    }

    @Override
    protected void setUp() throws Exception{
        super.setUp();

        // Must come before the image checks below, because they all dereference juegoTest.
        juegoTest=getActivity();

        // Calling the checks here repeats them before every test method, including each check's
        // own run.
        testImagenesResDependeIdioma();
        testImagenesResMultiidioma();
        testImagenesPubliPropia();
    }
    public void testPreconditions() {
        assertNotNull("juegoTest is null", juegoTest);
    }

    //******************************************************************************************************
    //IMÁGENES

    //Probamos los recursos (imágenes e idiomas) que dependen del idioma
    public void testImagenesResDependeIdioma(){
        int resID;
        // Each of the three codes goes through the same four image keys, first as resource IDs and
        // then as loaded images, giving 12 ID checks and 12 image checks per pass.
        for(int i=0; i<idiomas.length; i++){
            String idioma = idiomas[i];
            //Imagen Portada
            resID = juegoTest.utils.getResource(juegoTest.utils.IMAGEN_PORTADA, idioma);
            assertNotSame(0, resID); //!= 0
            //Imagen respuesta correcta
            resID = juegoTest.utils.getResource(juegoTest.utils.IMAGEN_RESPUESTA_CORRECTA, idioma);
            assertNotSame(0, resID); //!= 0
            //Imagen respuesta incorrecta
            resID = juegoTest.utils.getResource(juegoTest.utils.IMAGEN_RESPUESTA_INCORRECTA, idioma);
            assertNotSame(0, resID); //!= 0
            //Imagen respuesta fin juego
            resID = juegoTest.utils.getResource(juegoTest.utils.IMAGEN_RESPUESTA_FINJUEGO, idioma);
            assertNotSame(0, resID); //!= 0

            //Comprobamos cada imagen concreta!!
            //Imagen Portada
            assertNotNull("Imagen null: "+juegoTest.utils.IMAGEN_PORTADA+idioma,
                    juegoTest.utils.getImagenRes(juegoTest.utils.IMAGEN_PORTADA, idioma));
            //Imagen respuesta correcta
            assertNotNull("Imagen null: "+juegoTest.utils.IMAGEN_RESPUESTA_CORRECTA+idioma,
                    juegoTest.utils.getImagenRes(juegoTest.utils.IMAGEN_RESPUESTA_CORRECTA, idioma));
            //Imagen respuesta incorrecta
            assertNotNull("Imagen null: "+juegoTest.utils.IMAGEN_RESPUESTA_INCORRECTA+idioma,
                    juegoTest.utils.getImagenRes(juegoTest.utils.IMAGEN_RESPUESTA_INCORRECTA, idioma));
            //Imagen respuesta fin juego
            assertNotNull("Imagen null: "+juegoTest.utils.IMAGEN_RESPUESTA_FINJUEGO+idioma,
                    juegoTest.utils.getImagenRes(juegoTest.utils.IMAGEN_RESPUESTA_FINJUEGO, idioma));
        }
        Log.d(TAG, "[testImagenesResDependeIdioma] OK ");
    }
    //Probamos los recursos (imágenes) multiidioma
    public void testImagenesResMultiidioma(){
        int resID;
        //Imagen fondo preguntas
        resID = juegoTest.utils.getResource("img_fondo_preguntas" , "");
        assertNotSame(0, resID); //!= 0
        //Imagen vida
        resID = juegoTest.utils.getResource("img_vida" , "");
        assertNotSame(0, resID); //!= 0
    }
    public void testImagenesPubliPropia(){
        //1/ Comprobamos que los arrays de definición de PubliPropia son consistentes
        assertEquals(juegoTest.publiPropia.apps_imagen.length, juegoTest.publiPropia.apps_paquete.length);
        assertEquals(juegoTest.publiPropia.apps_imagen.length, juegoTest.publiPropia.apps_orden.length);

        //2/ Comprobamos que el ordenamiento funciona
        juegoTest.publiPropia.ordenarPubliPropia();
        // After ordering, the image and package lists must still be the same size.
        assertEquals(juegoTest.publiPropia.apps_img.size(), juegoTest.publiPropia.apps_pak.size());
    }

}

/*
 * Runs a drag-and-drop addition quiz in a single activity. It swaps inflated screens inside the
 * layoutPantalla container: the menu, the question screen and the answer screen. A level button
 * sets MAXIMO_NIVEL and calls montarPreguntas, which clears the shared question and answer lists
 * and builds the question screen. Dragging an answer onto the drop area passes its value to
 * montarPantallaRespuesta. The fields vidas, nivel, respuestaCorrecta and mostrarMenu carry game
 * state between screens, while music, Analytics tracking and Admob ads are driven from the screen
 * builders and the lifecycle callbacks.
 */
package com.brirolio;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.juegos.musica;
import com.juegos.publiAdmob;
import com.juegos.publiPropia;
import com.juegos.trackingGoogleAnalytics;
import com.learninggamesabc.maths.sumasdivertidas.R;

import java.util.ArrayList;

public class juego extends Activity {

	//Variables
    private String TAG = "juego";

	private LayoutInflater inflater;
	/**
	 * Container whose children are removed and replaced each time a screen is built, so only one
	 * screen shows at a time.
	 */
	private ViewGroup layout;

	/**
	 * Ad strip whose background colour is changed to match each screen.
	 */
	private LinearLayout layoutPubli;

	private musica musica;
	private trackingGoogleAnalytics GA;
	public  libMates utils;

    /**
     * Only created when AppConfig.publicidadActivada is true.
     */
    private publiAdmob publiAdmob;
    public  publiPropia publiPropia;

    public String idioma = "en";
	/**
	 * montarPreguntas flips this to the other of the two styles before building each question, so
	 * the first question uses esfera, the next nube, and so on.
	 */
	public String tipoImagenNumero = "nube";
    public String IMAGEN_NUMERO_NUBE = "nube";
    public String IMAGEN_NUMERO_ESFERA = "esfera";

	/**
	 * Lives left; each wrong answer takes one, and reaching zero resets the game to 3 lives and
	 * level 0.
	 */
	public Integer vidas = 3;
	public Integer nivel = 0;
    public Integer respuestaCorrecta = 0;
	public Integer numJugadas = 0;
    /**
     * When true, the back-to-question button opens the menu instead of a new question; only a game
     * over sets it to true.
     */
    private boolean mostrarMenu = true;

	/**
	 * Value passed to sumarPregunta and sumarRespuestas; the level buttons set it to 10, 20 or 30.
	 */
	private Integer MAXIMO_NIVEL = 10;
    /**
     * Filled by sumarPregunta and sumarRespuestas; montarPreguntas clears both before each
     * question so numbers from the previous question are not kept.
     */
    private ArrayList<Integer> arrayPreguntas = new ArrayList<Integer>();
    private ArrayList<Integer> arrayRespuestas = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only logged, so the activity stays open with whatever was
        // built before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.juego);

            //Inicializaciones
            layout = (ViewGroup) findViewById(R.id.layoutPantalla);
            inflater = LayoutInflater.from(this);
            layoutPubli = (LinearLayout) findViewById(R.id.layoutPubli);

            //Inicializamos musica, tracking y utilidades
            musica = new musica(getApplicationContext(), R.raw.sonido_fondo, R.raw.sonido_acierto, R.raw.sonido_error);
            GA = new trackingGoogleAnalytics(this, AppConfig.GAActivada);
            utils = new libMates(this);

            //Publi propia
            if (AppConfig.publicidadActivada) {
                publiPropia = new publiPropia(this, GA, com.example.quizlibreria.R.dimen.altoPubliPropia, com.example.quizlibreria.R.dimen.anchoPubliPropia, AppConfig.publi_propia_orden);
            }

            //Recuperar idioma dispositivo
            idioma = utils.getIdiomaDispositivo();

            //Publicidad Admob Config
            if (AppConfig.publicidadActivada) {
                publiAdmob = new publiAdmob(this, GA);
                publiAdmob.setConfig(AppConfig.publicidadAdmobInterstitialActivada, true, AppConfig.publicidadAdmobBannerActivada);
                if (AppConfig.publicidadAdmobInterstitialActivada) {
                    publiAdmob.setConfigInter(AppConfig.codigoAdmobInter);
                    // Loaded here so the interstitial can be ready by the time
                    // montarPantallaRespuesta asks to show it.
                    publiAdmob.loadPubliAdmobInter();
                }
            }

            //Monta la pantalla
            montarPantallaMenu();

            //Carga la publicidad del tipo 1: BANNER
            //-------------------------
            if (AppConfig.publicidadActivada){
                // Both blocks test the same flag, so publiAdmob is always non-null here.
                publiAdmob.setConfigBanner(AppConfig.codigoAdmobBanner, AppConfig.tamBanner, (LinearLayout) findViewById(R.id.layoutPubli));
                publiAdmob.loadPubliAdmobBanner();
            }

        } catch (Exception ex) {
            Log.e(TAG, "[onCreate]" + ex.getMessage());
        }
	}

	//------------------------------
	//		PANTALLA INICIO
	//-------------------------------
	private void montarPantallaMenu(){
		try {

			layout.removeAllViewsInLayout();
			View myView = inflater.inflate(R.layout.menu, null, false);
			layout.addView(myView);

			layoutPubli.setBackgroundColor(Color.parseColor(getString(com.example.quizlibreria.R.color.PeppaVerde)));

			utils.setImagenMenu((ImageView) findViewById(R.id.imgFondoMenu), idioma);
            // Resets lives and level so that a game started from the menu begins at level 0 with 3
            // lives.
            mostrarMenu = false;
			vidas = 3;
			nivel = 0;
			musica.startMusicaInicio();

			GA.pantallaMenu();
		} catch (Exception ex) {
			Log.e(TAG, "[montarPantallaInicio]"+ex.getMessage());
		}
	}

	/**
	 * Starts a new question: clears the previous numbers, alternates the number image style, then
	 * builds the question screen.
	 */
	private void montarPreguntas(){
        arrayPreguntas.clear();
        arrayRespuestas.clear();
		if (tipoImagenNumero == IMAGEN_NUMERO_NUBE){
			tipoImagenNumero = IMAGEN_NUMERO_ESFERA;
		} else if (tipoImagenNumero == IMAGEN_NUMERO_ESFERA){
			tipoImagenNumero = IMAGEN_NUMERO_NUBE;
		}
		montarPantallaSumar();
	}

	//------------------------------
	//		PANTALLA RESPUESTA
	//-------------------------------
	private void montarPantallaRespuesta(Integer respuesta){
		try {

			layout.removeAllViewsInLayout();
			View myView = inflater.inflate(R.layout.respuesta, null, false);
			layout.addView(myView);

			//Comprobar respuesta
			if (respuesta == respuestaCorrecta){
				layoutPubli.setBackgroundColor(Color.parseColor(getString(com.example.quizlibreria.R.color.PeppaVerde)));

				utils.setImagenRespuestaCorrecta((ImageView) findViewById(R.id.imagenRespuesta), idioma);
				// Correct answer. The modulo test runs after the increment, so with AdInterNivel 9
				// an interstitial shows when nivel reaches 9, 18, 27 and so on. The AdInterNivel >
				// 0 test keeps the modulo from dividing by zero.
				nivel++;
				musica.startSonidoOK();
				GA.pantallaRespuestaOK();

                //FullScreen
                if (AppConfig.publicidadAdmobInterstitialActivada && AppConfig.AdInterNivel > 0 && nivel%AppConfig.AdInterNivel == 0) {
                    publiAdmob.displayPubliAdmobInter(nivel);
                }

			}else{
                // Wrong answer: one life is taken, and on the last life the game ends.
                layoutPubli.setBackgroundColor(Color.parseColor(getString(R.color.VerdeOscuro)));

				//KO
				vidas--;

				// Starting from 3 lives, the third wrong answer brings vidas to 0. Lives and level
				// are then reset, and mostrarMenu is set so the next back-to-question tap opens
				// the menu.
				if (vidas == 0){
					//Fin del juego
					vidas = 3;
					nivel = 0;
                    mostrarMenu = true;

					utils.setImagenRespuestaFinJuego((ImageView) findViewById(R.id.imagenRespuesta), idioma);
					musica.startSonidoKO();

					GA.pantallaRespuestaKOFinJuego();

                    //FullPage
                    if (AppConfig.publicidadAdmobInterstitialActivada && AppConfig.AdInterFinJuego){
                        // nivel has already been reset to 0 at this point, so the interstitial
                        // receives 0 as the level.
                        publiAdmob.displayPubliAdmobInter(nivel);
                    }

				}else{
					utils.setImagenRespuestaIncorrecta((ImageView) findViewById(R.id.imagenRespuesta), idioma);
					musica.startSonidoKO();

					GA.pantallaRespuestaKO();
				}
			}
			// Tracked for every answer, right or wrong.
			GA.clickBotonRespuesta(respuesta);
		} catch (Exception ex) {
			Log.e(TAG, "[montarPantallaRespuesta]"+ex.getMessage());
		}
	}

	//------------------------------
	//		PANTALLA SUMAR
	//-------------------------------
	private void montarPantallaSumar(){
		try {

			layout.removeAllViewsInLayout();
			View myView = inflater.inflate(R.layout.juego_5preg_3resp, null, false);
			layout.addView(myView);

			layoutPubli.setBackgroundColor(Color.parseColor(getString(com.example.quizlibreria.R.color.PeppaVerde)));

            // Cleared so that the back-to-question tap after this question leads to another
            // question rather than to the menu.
            mostrarMenu = false;
			//Metodo que devuelve un array con los numeros de la pregunta/respuesta
			respuestaCorrecta = utils.sumarPregunta(arrayPreguntas, MAXIMO_NIVEL);

			//Genera las respuestas aleatoriamente
			utils.sumarRespuestas(arrayRespuestas, respuestaCorrecta, MAXIMO_NIVEL);

			//Pone las imagenes con los numeros de la pregunta
			utils.setNumerosPreguntaSuma(arrayPreguntas, tipoImagenNumero,
                    (ImageView) myView.findViewById(R.id.imgPreg1),
                    (ImageView) myView.findViewById(R.id.imgPreg2),
                    (ImageView) myView.findViewById(R.id.imgPreg3),
                    (ImageView) myView.findViewById(R.id.imgPreg4),
                    (ImageView) myView.findViewById(R.id.imgPreg5));

			//Ponemos el layout para el drop
			LinearLayout layoutPregunta = (LinearLayout) myView.findViewById(R.id.layoutPreg5);
			// The fifth question slot is the drop target; its listener turns a dropped answer into
			// an answer check.
			layoutPregunta.setOnDragListener(new MyDragListener());

			//Pone las imagenes con los numeros de las respuestas
			utils.setNumerosRespuestasSuma(arrayRespuestas, tipoImagenNumero,
                        (ImageView) myView.findViewById(R.id.imgResp1),
                        (ImageView) myView.findViewById(R.id.imgResp2),
                        (ImageView) myView.findViewById(R.id.imgResp3));

            //Ponemos el layout para el drag
            setDrag(arrayRespuestas,
                    (LinearLayout) myView.findViewById(R.id.layoutResp1),
                    (LinearLayout) myView.findViewById(R.id.layoutResp2),
                    (LinearLayout) myView.findViewById(R.id.layoutResp3)
            );

			//Pone el nivel
			utils.setNivel(nivel, (TextView) findViewById(R.id.txtNivel), getString(com.example.quizlibreria.R.string.nivel));
			utils.setVidas(vidas,
					(ImageView) findViewById(R.id.imgVida1),
					(ImageView) findViewById(R.id.imgVida2),
					(ImageView) findViewById(R.id.imgVida3));

			musica.startMusicaInicio();
		} catch (Exception ex) {
			Log.e(TAG, "[montarPantallaSumar]"+ex.getMessage());
		}
	}


	//------------------------
	//  TRACKING GA
	//------------------------
	@Override
	public void onStart() {
		super.onStart();
		// Tracking runs only while the activity is visible, paired with GA.stop in onStop.
		GA.start(); // Start.
	} // onStart

	@Override
	public void onStop() {
		super.onStop();
		GA.stop(); // Stop.
	} // onStop

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the music whenever the activity leaves the foreground.
		musica.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		musica.stop();
	}

	@Override
	public void onBackPressed() {
		// Sends the whole task to the background instead of finishing the activity, so game state
		// survives the back button.
		moveTaskToBack(true);
	}

    //-------------------------------
    //  EVENTOS
    //-------------------------------
	public void onClickVolverPregunta(View view){
        // mostrarMenu is true only after a game over, so a normal answer leads on to a new
        // question.
        if (mostrarMenu){
            montarPantallaMenu();
        }else {
            montarPreguntas();
        }
	}

	public void onClickVolverMenu(View view){
		montarPantallaMenu();
	}

	/**
	 * Public with a View parameter, the form that layout onClick attributes call. Each level
	 * button sets the value passed to the generators and starts a question.
	 */
	public void onClickNivel10(View view){
		MAXIMO_NIVEL = 10;
		montarPreguntas();
	}

	public void onClickNivel20(View view){
		MAXIMO_NIVEL = 20;
		montarPreguntas();
	}

	public void onClickNivel30(View view){
		MAXIMO_NIVEL = 30;
		montarPreguntas();
	}


    //--------------------------------
    //  DRAG
    //-------------------------------
    public void setDrop(LinearLayout layout1){
        //Asigna el evento al layout del drop
        layout1.setOnDragListener(new MyDragListener());
    }

    /**
     * Reads indexes 0 to 2, so array must hold at least three answers. Replacing the ids means the
     * layoutResp ids no longer find these views afterwards.
     */
    public void setDrag(ArrayList<Integer> array, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3){
        //Asigna el drag a los 3 layouts con las respuestas; el id de cada layout guarda el valor de su respuesta
        layout1.setId(array.get(0));
        layout2.setId(array.get(1));
        layout3.setId(array.get(2));
        layout1.setOnTouchListener(new MyTouchListener());
        layout2.setOnTouchListener(new MyTouchListener());
        layout3.setOnTouchListener(new MyTouchListener());
    }

    /**
     * Starts a drag on finger down, carrying the touched view's id, which is the answer value, as
     * plain text. It returns true only for ACTION_DOWN, consuming that touch.
     */
    final class MyTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean finish = false;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("text", String.valueOf(view.getId()));
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                finish = true;
            }
            return finish;
        }
    }

    /**
     * Returns true for every event, which Android requires at ACTION_DRAG_STARTED for the view to
     * keep receiving drag events, including the drop. On ACTION_DROP the text is parsed back to an
     * Integer and checked; for example, a layout whose id is 7 yields answer 7.
     */
    class MyDragListener implements View.OnDragListener {
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch(action) {
                case DragEvent.ACTION_DROP:
                    ClipData.Item item = event.getClipData().getItemAt(0);
                    String label = (String) item.getText();
                    v.invalidate();
                    montarPantallaRespuesta(Integer.valueOf(label));
            }
            return true;
        }
    }

}

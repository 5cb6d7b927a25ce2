package com.brirolio;

import com.google.android.gms.ads.AdSize;

//-------------------------------
// CONFIGURACION DE LA APP
//-------------------------------
public class AppConfig {

    //-------------------------------
    // PUBLICIDAD
    //-------------------------------
    //Activar/Desactivar publicidad de la app
    public final static boolean publicidadActivada = true;

    //Activar/Desactivar publicidad admob y sus formatos
    public final static boolean publicidadAdmobBannerActivada       = true;
    /**
     * Within juego the interstitial is also used only when publicidadActivada is true.
     * splashScreen checks this flag and AdInterSplashScreen, but not publicidadActivada.
     */
    public final static boolean publicidadAdmobInterstitialActivada = true;

    //Configuracion tipo y tam Banner
    public final static AdSize tamBanner = AdSize.SMART_BANNER;

    //Código admob para banner
    public final static String codigoAdmobBanner = "YOUR_ADMOB_BANNER_ID";

    //Código admob para inters - cuando finaliza el nivel
    /**
     * Must stay above 0 for level interstitials. With 9 they show after the correct answers that
     * reach levels 9, 18 and 27. A value of 0 turns them off instead of dividing by zero.
     */
    public final static int AdInterNivel = 9; //se muestra en los niveles divisibles entre este valor
    public final static String codigoAdmobInter = "YOUR_ADMOB_INTERSTITIAL_ID";
    /**
     * Shown on game over. The level has already been reset to 0 by then.
     */
    public final static boolean AdInterFinJuego = true;

    //Código admob para inters - cuando se carga la app
    public final static boolean AdInterSplashScreen = true;

    //-------------------------------
    // PUBLICIDAD PROPIA
    //-------------------------------
    // Orden en el que aparecen las publicidades propias en la app: 6 imgs
    public final static int[] publi_propia_orden = {5,1,4,3,0,2};


    //-------------------------------
    // GOOGLE ANALYTICS
    //-------------------------------
    //Activar/Desactivar Google Analytics
    public final static boolean GAActivada = true;

}

package com.Garsazo.PanicFlightGameStickF2P.Nds;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_IGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;

/**
 * Two-screen display layer: game code draws into one or two off-screen images, and
 * dvaDsFlushScreens composes them onto the real screen.
 */
public class P_CDS implements P_IPlatform, P_IGraphics
{
/******************************
 * STATICS
 ******************************/
    // Gestion des JEUX DS, double écran
    public static final int    DS_SCREEN_WIDTH     = 256;
    public static final int    DS_SCREEN_HEIGHT    = 192;
    public static final int    DS_SCREEN_UP        = 0;
    public static final int    DS_SCREEN_DOWN      = 1;
    public static final int    DS_SCREEN_LEFT      = 0;
    public static final int    DS_SCREEN_RIGHT     = 1;

    static P_CGraphics sDsGraphMain   = null; // Contexte graphique de l'écran DS du haut (ou des 2 écrans s'ils sont associés)
    static P_CGraphics sDsGraphSub    = null; // Contexte graphique de l'écran DS du bas : Si null, cela signifie qu'il n'y a pas de second écran
    static P_CImage      sDsImageMain = null; // Image de sDsGraphMain
    static P_CImage      sDsImageSub  = null; // Image de sDsGraphSub

    //--- NDS SKIN DRAWING ---
    static final int        DS_SKIN_MAIN_X          = 0;
    static final int        DS_SKIN_MAIN_Y          = 0;
    static final int        DS_SKIN_CENTER_Y        = 192;
    /**
     * The bottom screen is drawn at y 290, which leaves a 98-pixel band below the centre skin's
     * top edge at 192.
     */
    static final int        DS_SKIN_SUB_Y           = 290;
    static final int        DS_SKIN_WIDTH           = 256;
    /**
     * 192 + 96 + 195 gives a total skin height of 483.
     */
    static final int        DS_SKIN_HEIGHT          = 192 + 96 + 195;
    static final String    DS_SKIN_CENTER_NAME = "/skinC.png";
    static P_CImage           sDsImageSkinCenter = null;

    public static final int    DS_SCREEN_ASSOCIATED   = 1; // Définit si les 2 écrans du DS forment une seule image, ou non
    public static final int    DS_SCREEN_DISSOCIATED  = 2;
    public static final int    DS_VIEW_STANDARD       = 0;
    public static final int    DS_VIEW_BOOK           = 1;

/******************************
 * METHODES PUBLIQUES
 ******************************/
    static public void      dvaDsInit(int _association, int _orientation)                    // Crée les contextes graphiques et les images hors écran utilisés en mode double écran
    {
        // Any value other than DS_SCREEN_DISSOCIATED, including DS_SCREEN_ASSOCIATED, takes the
        // single-image path.
        if (_association == DS_SCREEN_DISSOCIATED)
        {
            // Deux images hors écran : une par écran
            int sx, sy;
            // Orientation 0 keeps 256x192 per screen; any other value, such as DS_VIEW_BOOK, swaps
            // width and height.
            if (_orientation == 0)
            {
                sx = DS_SCREEN_WIDTH;
                sy = DS_SCREEN_HEIGHT;
            }
            else
            {
                sx = DS_SCREEN_HEIGHT;
                sy = DS_SCREEN_WIDTH;
            }
            sDsImageMain = P_CImage.dvaCreateImage(sx, sy);     // Image hors écran de l'écran du haut
            sDsGraphMain = P_CImage.dvaGetGraphics(sDsImageMain);

            sDsImageSub = P_CImage.dvaCreateImage(sx, sy);      // Image hors écran de l'écran du bas
            sDsGraphSub = P_CImage.dvaGetGraphics(sDsImageSub);

        }
        else                                // Double Affichage mais Unique Image
        {
            // Une seule image hors écran couvrant les 2 écrans
            int sx, sy;
            if (_orientation == 0)
            {
                sx = DS_SCREEN_WIDTH;
                // Both screens are stacked in one image: 256x384, or 192x512 when rotated.
                sy = DS_SCREEN_HEIGHT * 2;
            }
            else
            {
                sx = DS_SCREEN_HEIGHT;
                sy = DS_SCREEN_WIDTH * 2;
            }
            sDsImageMain = P_CImage.dvaCreateImage(sx, sy);
            sDsGraphMain = P_CImage.dvaGetGraphics(sDsImageMain);

            // A null sub context is what marks single-image mode for the getters and for the
            // flush.
            sDsImageSub = null;
            sDsGraphSub = null;
        }

        //--- NDS SKIN DRAWING ---
        {
            // The centre skin is loaded in both modes but drawn only in dissociated mode.
            sDsImageSkinCenter = (P_CImage) P_CResource.dvaLoadRscFromBuild(DS_SKIN_CENTER_NAME, 4);
        }
    }

    /**
     * Frees what dvaDsInit created; in associated mode sDsImageSub is null and is passed as such.
     */
    static public void      dvaDsEnd()
    {
        // Images hors écran
        P_CImage.dvaFreeImage(sDsImageMain);
        sDsImageMain = null;
        sDsGraphMain = null;

        P_CImage.dvaFreeImage(sDsImageSub);
        sDsImageSub = null;
        sDsGraphSub = null;

        //--- NDS SKIN DRAWING ---
        P_CImage.dvaFreeImage(sDsImageSkinCenter);
        sDsImageSkinCenter = null;
    }

    static public P_CGraphics dvaDsGetGraphics(int _position)        // Retourne le contexte graphique de l'écran dont la position up/bottom est donnée en argument.
    {
        // In associated mode both positions return the same context covering both screens, so
        // bottom-screen drawing must be offset within it.
        return sDsGraphSub == null ? sDsGraphMain :
                (_position == P_CDS.DS_SCREEN_UP ? sDsGraphMain : sDsGraphSub);      // Ca se gère tout seul en fonction des images disponibles
    }

    static public P_CImage dvaDsGetImage(int _position)            // Retourne l'image de l'écran dont la position up/bottom est donnée en argument
    {
        return sDsGraphSub == null ? sDsImageMain :
                (_position == P_CDS.DS_SCREEN_UP ? sDsImageMain : sDsImageSub);      // Ca se gère tout seul en fonction des images disponibles
    }

    /**
     * Anchor 20 is the MIDP TOP|LEFT value (16 + 4), so every coordinate given here is an image's
     * top-left corner.
     */
    static public void      dvaDsFlushScreens(P_CGraphics _g)
    {
        if (sDsGraphSub == null)
        {
            P_CGraphics.dvaDrawImage(_g, sDsImageMain,
                    0, 0,
                    20);
        }
        else
        {
            // Ecran du haut, skin central, puis écran du bas
            P_CGraphics.dvaDrawImage(_g, sDsImageMain,
                    0, 0,
                    20);
            P_CGraphics.dvaDrawImage(_g, sDsImageSkinCenter,
                    0, DS_SKIN_CENTER_Y,
                    20);
            P_CGraphics.dvaDrawImage(_g, sDsImageSub,
                    0, DS_SKIN_SUB_Y,
                    20);
        }
    }

}

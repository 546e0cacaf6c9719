package com.Garsazo.Tools;

/**
 * These are compile-time constants, which get inlined into the classes that read them. Changing a
 * value therefore means recompiling every user of this interface.
 */
public interface T_IGameManager {
    /**
     * sNB_OBJECTS<br>
     * - Contient le nombre d'objets dans le game manager
     */
    public static final int Tgm_sNB_OBJECTS = 3;

    /**
     * sNB_ENEMIES<br>
     * - Contient le nombre d'enemis dans le game manager
     */
    public static final int Tgm_sNB_ENEMIES = 5;
    
    /**
     * bNB_PLAYFIELDS<br>
     * - Contient le nombre de playfields dans le game manager
     */     
    public static final int Tgm_bNB_PLAYFIELDS = 0;
    
    /**
     * bNB_DIALOGS<br>
     * - Contient le nombre de dialogs dans le game manager
     */
    public static final int Tgm_bNB_DIALOGS = 1;
    
    /**
     * Header size
     */
    public static final int Tgm_HEADER_SIZE = 7;
    
}

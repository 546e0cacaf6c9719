/*
 * Renders a fixed 1024×600 virtual scene onto the real display through OpenGL ES. Each frame runs
 * the game logic, then paints, then sleeps to keep frames about 50 ms long. It works with
 * P_CMainClass through bits in sAppFlags and sAppSocialFlags. Some bits skip or end a frame, and
 * bit 0x4000000 is set on entering onDrawFrame and cleared on every path out of it.
 * onSurfaceCreated handles both the first surface and a surface recreated after a pause.
 * dvaOnSurfaceDestroyed and dvaLoadResources release GL resources and load pending resources, and
 * each checks bit 0x20000000 before acting.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import android.opengl.GLSurfaceView;
import android.view.Display;

import com.Garsazo.PanicFlightGameStickF2P.Jsr239.P_COpenGLES;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFacebook;
import com.Garsazo.PanicFlightGameStickF2P._social.Twitter.P_CTwApp;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class P_CRenderer implements GLSurfaceView.Renderer, P_IPlatform, P_IResource
{
  public static P_CGraphics SCREEN_GRAPH;

  protected static long     sTime1;
  protected static long     sTime2;

  public static long        sTimeDisplay;
  public static long        sTimeFrame;

public void onSurfaceCreated( GL10 _g, EGLConfig _config )
{
  sTime1 = 0;
  
  P_CDebug.dvaAssert2( SCREEN_GRAPH, "SCREEN_GRAPH" );
  SCREEN_GRAPH = P_CGraphics.dvaCreateGraphics( _g );

  P_COpenGLES.dvaOpenGlInit( SCREEN_GRAPH );

  // Must run before the viewport call, which reads the real screen size that this call stores.
  dvaSetScreenSize( 1024, 600 );
  
  _g.glMatrixMode( GL10.GL_PROJECTION );
  // The orthographic projection maps the unit square with y pointing down, so (0,0) is the
  // top-left corner.
  _g.glOrthof( 0.0f, 1.0f, 1.0f, 0.0f, 3.00f, -3.0f );
  _g.glViewport( 0, 0, (int) P_CMainClass.sRealScreenWidth, (int) P_CMainClass.sRealScreenHeight );
  
  _g.glMatrixMode( GL10.GL_MODELVIEW );
  // Scaling by the scene size lets drawing use scene units. For example, (512,300) becomes
  // (0.5,0.5), the centre of the viewport.
  _g.glScalef( 1.0f / 1024.0f, 1.0f / 600.0f, 1.0f );

  _g.glPushMatrix();
  
  _g.glDisable( GL10.GL_CULL_FACE );
  _g.glDisable( GL10.GL_DEPTH_TEST );
  _g.glDisable( GL10.GL_LIGHTING );
  _g.glDisable( GL10.GL_LINE_SMOOTH );
  _g.glDisable( GL10.GL_POINT_SMOOTH );
  _g.glEnable( GL10.GL_TEXTURE_2D );
  _g.glEnable( GL10.GL_BLEND );
  // This blend function expects source colours already multiplied by their alpha.
  _g.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA );

  // First creation of the surface, otherwise the textures are reloaded after a pause
  if ( ( P_CMainClass.sAppFlags & 0x10000000 ) == 0 )
    P_CMainClass.sAppFlags |= 0x20800000;
  else
  {
    P_CImage.dvaOnResumeLoadTextures();
    
    P_CMainClass.sAppFlags &= ~0x10000000;
    // Clearing these social bits lets onDrawFrame, which skips frames while any of them is set,
    // resume drawing.
    P_CMainClass.sAppSocialFlags &= ~0x1144;
  }
}

public void onSurfaceChanged( GL10 _g, int _w, int _h )
{
  // The viewport is resized only while both bit 0x1000 and bit 0x4 are clear.
  if ( ( P_CMainClass.sAppFlags & 0x1004 ) == 0 )
    _g.glViewport( 0, 0, _w, _h );
}

public void onDrawFrame( GL10 _g )
{
  long frameTime;
  long curTime;

  long timeout;
  
  P_CMainClass.sAppFlags |= 0x4000000;
  
  if ( ( P_CMainClass.sAppFlags & 0x1000 ) != 0 )
    P_CMainClass.sAppFlags &= ~0x4000000;
  else if ( ( P_CMainClass.sAppSocialFlags & 0x1144 ) != 0 )
    P_CMainClass.sAppFlags &= ~0x4000000;
  else
  {
    _g.glLoadIdentity();

    curTime = P_CSystem.dvaGetTimerTickCount();

    // sTime2 marks the start of this frame, and sTime1 marks when the previous frame finished
    // painting.
    sTime2 = curTime;
    // When logic returns true, the activity finishes instead of painting.
    if ( P_CMainClass.logic() == true )
    {
      P_CMainClass.sAppFlags &= ~0x4000000;
      P_CMainClass.sApp.finish();
    }
    else
    {
      if ( ( P_CMainClass.sAppFlags & 0x800 ) != 0 )
      {
        P_CMainClass.sAppFlags &= ~( 0x4000000 | 0x800 );
        P_CSystem.dvaCmdStartActivity();
      }
      else
      {
        P_CFacebook.dvaFbOnTimerTick();
        P_CTwApp.dvaTwOnTimerTick();
        if ( ( P_CMainClass.sAppSocialFlags & 0x40 ) != 0 )
          P_CMainClass.sAppFlags &= ~0x4000000;
        else
        {
          paint( SCREEN_GRAPH );
          // Target frame duration in milliseconds
          timeout = 50;
          frameTime = 0;
          // Frame time adds the gap since the previous frame finished to this frame's own work.
          // For example, a 30 ms gap plus 15 ms of work gives 45 ms, so the thread sleeps 5 ms. On
          // the first frame sTime1 is 0, so only the work is counted.
          if ( ( sTime1 > 0 ) && ( sTime2 > sTime1 ) )
            frameTime = sTime2 - sTime1;
          sTime1 = P_CSystem.dvaGetTimerTickCount();

          frameTime += sTime1 - curTime;

          P_CMainClass.sAppFlags &= ~0x4000000;
          try
          {
            // Frames over budget set bit 0x100 instead of sleeping. An interrupted sleep is
            // ignored.
            if ( frameTime < timeout )
              Thread.sleep( timeout - frameTime );
            else if ( frameTime > timeout )
              P_CMainClass.sAppFlags |= 0x100;
          }
          catch ( InterruptedException e )
          {
          }
        }
      }
    }
  }
}

/**
 * Clears the frame to opaque black. onUserPaint runs, and bit 0x40 is cleared, only when
 * onInterruptPaint returns 0. Does nothing once the surface has been destroyed.
 */
public static void paint( P_CGraphics _g )
{
  int intCmd;

  if ( SCREEN_GRAPH != null )
  {
    GL10 g = P_CGraphics.dvaGetDirectGraphics( _g );
    g.glClearColor( 0, 0, 0, 1 );
    g.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
    
    P_COpenGLES.dvaOpenGlResetPriority();

    intCmd = P_CMainClass.sMainClass.onInterruptPaint( _g );
    if ( intCmd == 0 )
    {
      P_CMainClass.sMainClass.onUserPaint( _g );
      P_CMainClass.sAppFlags &= ~0x40;
    }
  }
}

public static void dvaOnSurfaceDestroyed()
{
  // Skipped while bit 0x20000000 is set. Setting SCREEN_GRAPH to null at the end makes repeated
  // calls do nothing.
  if ( ( SCREEN_GRAPH != null ) && ( ( P_CMainClass.sAppFlags & 0x20000000 ) == 0 ) )
  {
    P_CMainClass.hideNotify();
    
    P_CImage.dvaOnPauseFreeTextures();
    P_COpenGLES.dvaOpenGlFree();
    P_CFacebook.dvaFbCancelLoginDialog();
    
    P_CGraphics.dvaFreeGraphics( SCREEN_GRAPH );
    SCREEN_GRAPH = null;
  }
}

public static void dvaSetScreenSize( int _sceneWidth, int _sceneHeight )
{
    Display disp;
  
    disp = P_CMainClass.sApp.getWindowManager().getDefaultDisplay();
    P_CMainClass.sRealScreenWidth = disp.getWidth();
    P_CMainClass.sRealScreenHeight = disp.getHeight();

    // Ratios convert scene units to pixels. For example, a 2048×1200 display gives 2.0 on both
    // axes.
    P_CMainClass.sScreenRatioX = (float) P_CMainClass.sRealScreenWidth / _sceneWidth;
    P_CMainClass.sScreenRatioY = (float) P_CMainClass.sRealScreenHeight / _sceneHeight;

    P_CMainClass.SCREEN_WIDTH = _sceneWidth;
    P_CMainClass.SCREEN_HEIGHT = _sceneHeight;
}

public static void dvaLoadResources()
{
  // Does work only while bit 0x20000000 is set. When bit 0x8000000 is also set, a loading thread
  // runs around loadAtStart and initScreen.
  if ( ( P_CMainClass.sAppFlags & 0x20000000 ) != 0 )
  {
    if ( ( P_CMainClass.sAppFlags & 0x8000000 ) != 0 )
      P_CLoadingThread.dvaLtStart();
    if ( ( P_CMainClass.sAppFlags & 0x800000 ) != 0 )
      P_CMainClass.sMainClass.loadAtStart();

    P_CMainClass.sMainClass.initScreen( P_CMainClass.sNextScr );
    
    if ( ( P_CMainClass.sAppFlags & 0x8000000 ) != 0 )
    {
      P_CMainClass.sAppFlags &= ~0x8000000;
      P_CLoadingThread.dvaLtStop();
    }
  
    P_CSystem.dvaGc();
    
    P_CMainClass.sAppFlags &= ~( 0x20000000 | 0x800000 );
    P_CMainClass.sAppFlags |= 0x8000;
 
    // Bit 0x20000000 was cleared just above, so this call passes the check in
    // dvaOnSurfaceDestroyed and frees GL resources right away.
    if ( P_CMainClass.sAppCurStatus >= 5 )
      dvaOnSurfaceDestroyed();
  }
}

}

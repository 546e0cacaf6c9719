/*
 * Shared OpenGL ES constants: a depth range for drawing priority, byte sizes for allocating direct
 * buffers, and per-shape element counts.
 */
package com.Garsazo.PanicFlightGameStickF2P.Jsr239;

public interface P_IOpenGLES {

  // Depth definition
  // The close is, the near it appears.
  public static final float OGLES_PLANE_MIDDLE = 0.0f;
  public static final float OGLES_PRIORITY_STEP = 0.1f;
  /**
   * FAR is 0 - 0.1 * 30 = -3.0 and NEAR is +3.0, leaving 60 steps of 0.1 between them.
   */
  public static final float OGLES_PLANE_FAR = OGLES_PLANE_MIDDLE - OGLES_PRIORITY_STEP * 30.0f;
  public static final float OGLES_PLANE_NEAR = OGLES_PLANE_MIDDLE + OGLES_PRIORITY_STEP * 30.0f;

  // Size of basic datas
  public static final int OGLES_SIZEOF_BYTE = 1;
  public static final int OGLES_SIZEOF_SHORT = 2;
  public static final int OGLES_SIZEOF_INT = 4;
  public static final int OGLES_SIZEOF_FLOAT = 4;
  public static final int OGLES_SIZEOF_DOUBLE = 8;

  // Geometry counts
  public final static int OGLES_TRIANGLES_NB_PER_FACE = 2;
  /**
   * Two triangles of three vertices make six vertices per face.
   */
  public final static int OGLES_VERTICES_NB_PER_TRIANGLE = 3;
  public final static int OGLES_VALUES_NB_PER_COLOR = 4;
  public final static int OGLES_COORDS_NB_PER_TEXTURE = 2;
  public final static int OGLES_COORDS_NB_PER_VERTEX = 2;
}

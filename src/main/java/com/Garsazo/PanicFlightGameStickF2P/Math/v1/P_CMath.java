/*
 * Integer and fixed-point math helpers built on three lookup tables and a shared Random:
 * trigonometry on a circle of 256 angle units, atan2, division with 16 fraction bits, integer
 * square roots and point distances. dvaMathInitStatics must run before any table or random call,
 * since it creates the Random, seeds it from its own first value and points T_COS, T_FLDIF and
 * T_SQUARE_ROOT at the STATIC_ arrays; dvaMathFreeStatics drops them again. The Fx16 variants
 * compute with Math in floating point instead of the tables.
 */
package com.Garsazo.PanicFlightGameStickF2P.Math.v1;

import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_IFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.util.Random;

public class P_CMath implements P_IPlatform, P_IMath, P_IFixed {

  //
  // Class members
  protected static int[] T_COS;
  protected static int[] T_FLDIF;
  protected static int[] T_SQUARE_ROOT;
  protected static Random sRandomObject;

  public static int dvaAbs(int _num) {
    return Math.abs(_num);
  }

  public static int dvaRandom() {
  	return sRandomObject.nextInt();
  }

  public static void dvaSetRandSeed(int _randSeed) {
  	sRandomObject.setSeed(_randSeed);
  }

  public static int dvaMin(int _a, int _b) {
    return Math.min(_a, _b);
  }

  public static int dvaMax(int _a, int _b) {
    return Math.max(_a, _b);
  }

  public static int dvaCos(int _angle) {
    // Cosine is even, so the sign is dropped before masking to 0..255; -300 becomes 300, and 300 &
    // 255 = 44 reads the same entry as angle 44.
    return T_COS[(_angle < 0 ? -_angle : _angle) & 255];
  }

  public static int dvaCosFx16(int _fx16Angle) {
    float f = _fx16Angle / 65536.0f;

    // Dividing by 65536 gives angle units, and times pi / 128 turns the 256-unit circle into
    // radians, so 64 << 16 gives pi / 2 and a result near zero.
    return P_CFixed.__FX16F((float) (Math.cos((f * 3.1415926535897932384626433832795d) / 128.0d)));
  }

  public static int dvaSin(int _angle) {
    // Uses sin(a) = cos(64 - a), 64 being a quarter of the 256-unit circle; the absolute value of
    // 64 - a is masked, so a = 64 reads T_COS[0].
    return T_COS[(64 - _angle < 0 ? _angle - 64 : 64 - _angle) & 255];
  }

  public static int dvaSinFx16(int _fx16Angle) {
    float f = _fx16Angle / 65536.0f;

    return P_CFixed.__FX16F((float) (Math.sin((f * 3.1415926535897932384626433832795d) / 128.0d)));
  }

  public static int dvaMulCos(long _fx8, int _angle) {
    // The product is formed in long so it cannot overflow 32 bits before the shift removes its 16
    // low bits.
    return (int) ((_fx8 * (long) T_COS[(_angle < 0 ? -_angle : _angle) & 255]) >> 16);
  }

  public static int dvaMulCosFx8Fx16(long _fx8, int _fx16Angle) {
    return (int) ((_fx8 * (long) dvaCosFx16(_fx16Angle)) >> 16);
  }

  public static int dvaMulSin(long _fx8, int _angle) {
    return (int) ((_fx8 * (long) T_COS[(64 - _angle < 0 ? _angle - 64 : 64 - _angle) & 255]) >> 16);
  }

  public static int dvaMulSinFx8Fx16(long _fx8, int _fx16Angle) {
    return (int) ((_fx8 * (long) dvaSinFx16(_fx16Angle)) >> 16);
  }

  /**
   * Returns an angle on the 256-unit circle: each quadrant is rotated into the first and adds a
   * base of 368640 >> 4 = 23040, which after the final division by 360 equals 64 units. Only (0,
   * 0) reaches return 0, because every other point matches one of the four quadrant tests.
   */
  public static int dvaAtan2(int dx, int dy) {
    int k;

    if (dx > 0 && dy >= 0)
      k = (368640 >> 4) * 0;
    else if (dx <= 0 && dy > 0) {
      int l = -dx;
      dx = dy;
      dy = l;
      k = (368640 >> 4) * 1;
    } else if (dx < 0 && dy <= 0) {
      dx = -dx;
      dy = -dy;
      k = (368640 >> 4) * 2;
    } else if (dx < 0 || dy >= 0)
      return 0;
    else {
      int tmp = dx;
      dx = -dy;
      dy = tmp;
      k = (368640 >> 4) * 3;
    }

    // The smaller side over the larger gives a ratio of at most 65536, so >> 10 yields an index
    // from 0 to 64 into T_FLDIF; dx = dy gives index 64. When dy is larger, the entry for dx / dy
    // is subtracted from a quarter turn.
    if (dx >= dy) {
      int tmp = dvaDiv(dy, dx) >> 10;
      k += T_FLDIF[tmp];
    } else {
      int tmp = dvaDiv(dx, dy) >> 10;
      k += (368640 >> 4) - T_FLDIF[tmp];
    }

    return k / 360;
  }

  /**
   * Signs are removed, i is shifted left 16 bits in a long and divided, then the sign is applied,
   * so dvaDiv(1, 2) = 32768. A zero divisor gives Integer.MAX_VALUE carrying the sign of i.
   */
  public static final int dvaDiv(int i, int j) {
    int k = 1;

    if (i < 0) {
      i = -i;
      k = -1;
    }

    if (j < 0) {
      j = -j;
      k = -k;
    }

    int l;

    if (j == 0)
      l = Integer.MAX_VALUE;
    else
      l = (int) ((((long) i) << 16) / j);

    if (k < 0)
      l = -l;

    return l;
  }

  /**
   * The bit length of x picks a table entry and shift as the first guess, larger inputs then take
   * one or two Newton steps, and a final check lowers the guess once if its square exceeds x.
   * Negative input returns -1; inputs below 256 use the table entry >> 4 with no check.
   */
  public static int dvaSqrt(int x) {
    int xn;

    int r = x;
    if (x >= 65536) {
      if (x >= 16777216) {
        if (x >= 268435456) {
          if (x >= 1073741824) {
            // 30 - 31
            xn = T_SQUARE_ROOT[x >> 24];
            xn <<= 8;
          } else {
            // 28-29
            xn = T_SQUARE_ROOT[x >> 22];
            xn <<= 7;
          }
        } else if (x >= 67108864) {
          // 26-27
          xn = T_SQUARE_ROOT[x >> 20];
          xn <<= 6;
        } else {
          // 24-25
          xn = T_SQUARE_ROOT[x >> 18];
          xn <<= 5;
        }

        // Newton Raphson Iteration
        xn = (x / xn + xn + 1) >> 1;
        xn = (x / xn + xn + 1) >> 1;
        if (xn * xn > r) {
          xn--;
        }
      } else {
        if (x >= 1048576) {
          if (x >= 4194304) {
            // 22-23
            xn = T_SQUARE_ROOT[x >> 16];
            xn <<= 4;
          } else {
            // 20-21
            xn = T_SQUARE_ROOT[x >> 14];
            xn <<= 3;
          }
        } else if (x >= 262144) {
          // 18-19
          xn = T_SQUARE_ROOT[x >> 12];
          xn <<= 2;
        } else {
          // 16-17
          xn = T_SQUARE_ROOT[x >> 10];
          xn <<= 1;
        }

        // Newton Raphson Iteration
        xn = (x / xn + xn + 1) >> 1;
        if (xn * xn > r) {
          xn--;
        }
      }
    } else if (x >= 256) {
      if (x >= 4096) {
        if (x >= 16384) {
          // 14-15
          xn = T_SQUARE_ROOT[x >> 8] + 1;
        } else {
          // 12-13
          xn = (T_SQUARE_ROOT[x >> 6] >> 1) + 1;
        }

      } else if (x >= 1024) {
        // 10-11
        xn = (T_SQUARE_ROOT[x >> 4] >> 2) + 1;
      } else {
        // 8-9
        xn = (T_SQUARE_ROOT[x >> 2] >> 3) + 1;
      }
      if (xn * xn > r) {
        xn--;
      }
    } else if (x >= 0) {
      // 0-7
      xn = T_SQUARE_ROOT[x] >> 4;
    } else {
      // negative
      xn = -1;
    }

    return xn;
  }

  /**
   * Same seeds and Newton steps as dvaSqrt, but every non-negative result goes through
   * dvaAdjustment, which moves to the nearest root rather than only lowering an overshoot.
   */
  public static int dvaAccurateSqrt(int x) {
    int xn;

    int r = x;
    if (x >= 65536) {
      if (x >= 16777216) {
        if (x >= 268435456) {
          if (x >= 1073741824) {
            // 30 - 31
            xn = T_SQUARE_ROOT[x >> 24];
            xn <<= 8;
          } else {
            // 28-29
            xn = T_SQUARE_ROOT[x >> 22];
            xn <<= 7;
          }
        } else if (x >= 67108864) {
          // 26-27
          xn = T_SQUARE_ROOT[x >> 20];
          xn <<= 6;
        } else {
          // 24-25
          xn = T_SQUARE_ROOT[x >> 18];
          xn <<= 5;
        }

        // Newton Raphson Iteration
        xn = (x / xn + xn + 1) >> 1;
        xn = (x / xn + xn + 1) >> 1;

        xn = dvaAdjustment(r, xn);
      } else {
        if (x >= 1048576) {
          if (x >= 4194304) {
            // 22-23
            xn = T_SQUARE_ROOT[x >> 16];
            xn <<= 4;
          } else {
            // 20-21
            xn = T_SQUARE_ROOT[x >> 14];
            xn <<= 3;
          }
        } else if (x >= 262144) {
          // 18-19
          xn = T_SQUARE_ROOT[x >> 12];
          xn <<= 2;
        } else {
          // 16-17
          xn = T_SQUARE_ROOT[x >> 10];
          xn <<= 1;
        }

        // Newton Raphson Iteration
        xn = (x / xn + xn + 1) >> 1;

        xn = dvaAdjustment(r, xn);
      }
    } else if (x >= 256) {
      if (x >= 4096) {
        if (x >= 16384) {
          // 14-15
          xn = T_SQUARE_ROOT[x >> 8] + 1;
        } else {
          // 12-13
          xn = (T_SQUARE_ROOT[x >> 6] >> 1) + 1;
        }

      } else if (x >= 1024) {
        // 10-11
        xn = (T_SQUARE_ROOT[x >> 4] >> 2) + 1;
      } else {
        // 8-9
        xn = (T_SQUARE_ROOT[x >> 2] >> 3) + 1;
      }
      xn = dvaAdjustment(r, xn);
    } else if (x >= 0) {
      // 0-7
      xn = T_SQUARE_ROOT[x] >> 4;
      xn = dvaAdjustment(r, xn);
    } else {
      // negative
      xn = -1;
    }

    return xn;
  }

  /**
   * Math.sqrt works in double and the cast truncates, so 24 gives 4.
   */
  public static int dvaSqrt2(long _value) {
    return (int) Math.sqrt(_value);
  }

  /**
   * Distance between two points via dvaSqrt2; the squares are summed in a long.
   */
  public static int dvaNorm(int _x1, int _y1, int _x2, int _y2) {
    long a = (_x1 - _x2);
    long b = (_y1 - _y2);

    // Right angles length squared
    a *= a;
    b *= b;

    long c = a + b;

    long res = Math.abs(c);
    return dvaSqrt2(res);
  }

  public static int dvaSquareNorm(int _x1, int _y1, int _x2, int _y2) {
    long a = (_x1 - _x2);
    long b = (_y1 - _y2);

    // Right angles length squared
    a *= a;
    b *= b;

    long c = a + b;

    // Sums beyond the int range are clamped rather than wrapped; (0, 0) to (50000, 0) gives
    // 2500000000, returned as 2147483647.
    return (int) Math.min(c, Integer.MAX_VALUE);
  }

  public static void dvaMathInitStatics() {
    	// Create a random generator
  	P_CDebug.dvaAssert2(sRandomObject, "sRandomObject");
  	sRandomObject = new Random();
  	dvaSetRandSeed(sRandomObject.nextInt());
    // Point to the static lookup tables
    dvaInitMathTables();
  }

  public static void dvaMathFreeStatics() {
    sRandomObject = null;
    dvaFreeMathTables();
  }

  private static void dvaInitMathTables() {
	  // Set pointers to statics tables
	  T_COS = STATIC_T_COS;
	  T_FLDIF = STATIC_T_FLDIF;
	  T_SQUARE_ROOT = STATIC_T_SQUARE_ROOT;
	}
  
  private static void dvaFreeMathTables() {
	// Free pointers
	  T_COS = null;
	  T_FLDIF = null;
	  T_SQUARE_ROOT = null;
  }

  private static int dvaAdjustment(int x, int xn) {
    // Raphson-Newton can suffer from + or - 1 errors depending on the x value
    // e.g. it can get x to 100 when rounding up and 99 when rounding down.
    // The following picks the closest of xn - 1, xn and xn + 1.
    int xn2 = xn * xn;
    int comparitor0 = xn2 - x;
    if (comparitor0 < 0) {
      comparitor0 = -comparitor0;
    }
    int twice_xn = xn << 1;
    int comparitor1 = x - xn2 + twice_xn - 1;
    if (comparitor1 < 0) {
      comparitor1 = -comparitor1;
    }
    int comparitor2 = xn2 + twice_xn + 1 - x;
    if (comparitor0 > comparitor1) {
      if (comparitor1 > comparitor2) {
        xn++;
      } else {
        xn--;
      }
    } else {
      xn = comparitor0 > comparitor2 ? xn + 1 : xn;
    }
    return xn;
  }
}

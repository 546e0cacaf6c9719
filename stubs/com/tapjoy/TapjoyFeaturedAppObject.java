// Stand-in for the Tapjoy SDK: a featured app (the stand-in never offers one).
package com.tapjoy;

public class TapjoyFeaturedAppObject
{
}

package com.Garsazo.Tools;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

/**
 * Holds a fixed number of polygons as flat int arrays of x,y pairs. Each slot has a point list, a
 * same-sized list of unit edge normals in 16.16 fixed point (65536 = 1.0), and a center in
 * Tpol_mCenterList.
 */
public class T_CPolygons implements T_IPolygons, T_IMisc, P_IPlatform
{
	// -----------------------------------------------------------------------
	//														Variables members
	// -----------------------------------------------------------------------
	
	public int 		Tpol_mMinTranslationX;
	public int 		Tpol_mMinTranslationY;
	
	/**
	 * Segment read by Tpol_polygonSegmentIntersect; set these four before calling it.
	 */
	public int 		Tpol_mX0;
	public int 		Tpol_mX1;
	public int 		Tpol_mY0;
	public int 		Tpol_mY1;
	
	public int 		Tpol_mNbPolygons;
	public Object[] Tpol_mPointList;
	Object[] 		Tpol_mEdgeList;
	int[]			Tpol_mCenterList;
		
	// -----------------------------------------------------------------------
	//														Constructors members
	// -----------------------------------------------------------------------
	
	public T_CPolygons()
	{	
	}
	
	/**
	 * Slots stay null until Tpol_addPolygon; the center list holds two ints per polygon.
	 */
	public T_CPolygons(int _nbMaxPolygons)
	{

		Tpol_mNbPolygons = _nbMaxPolygons;
		
		Tpol_mPointList = new Object[Tpol_mNbPolygons];
		Tpol_mEdgeList = new Object[Tpol_mNbPolygons];
		Tpol_mCenterList = new int[Tpol_mNbPolygons*2];
	}
	
	// -----------------------------------------------------------------------
	//													public methods
	// -----------------------------------------------------------------------
	
	// ---------------------
	public void Tpol_freeMemory()
	{
		// Afterwards Tpol_mNbPolygons is 0, so the loops in the other methods do nothing until the
		// object is rebuilt.
		for (int i = 0; i < Tpol_mNbPolygons; i++)
		{
			Tpol_mPointList[i] = null;
			Tpol_mEdgeList[i] = null;
		}
		Tpol_mPointList = null;
		Tpol_mEdgeList = null;
		Tpol_mCenterList = null;
		Tpol_mNbPolygons = 0;
	}
	
	// ---------------------
	public void Tpol_addPolygon(int _polyIndex, int _nbPoints)
	{	
		P_CDebug.dvaAssert2(Tpol_mPointList[_polyIndex], "Tpol_mPointList["+_polyIndex+"]");
		
		// Edges get the same length as points because the outline is closed: the last point links
		// back to the first, so there is one normal per point.
		Tpol_mPointList[_polyIndex] = new int[_nbPoints*2];
		Tpol_mEdgeList[_polyIndex] = new int[_nbPoints*2];
	}
	
	// -------------------------------------
	public void Tpol_addPoint(int _polyIndex, int _pointIndex, int _x, int _y)
	{
		// _pointIndex must be below the _nbPoints given to Tpol_addPolygon.
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];

		ptList[_pointIndex*2 + 0] = _x;
		ptList[_pointIndex*2 + 1] = _y;
	}
	
	// ---------------------
	public void Tpol_buildAllEdges()
	{
		// Every slot must have been filled by Tpol_addPolygon first; this may also reorder points
		// (see Tpol_checkPolygonCCW).
		for (int i = 0; i < Tpol_mNbPolygons; i++)
			Tpol_buildEdges(i);
	}

	// uniquement la taille ram
	public int Tpol_getSize() 
	{
		// Counts 4 bytes per int. One quad gives 2*4 + 8*4*2 = 72 bytes.
		int total = Tpol_mNbPolygons * 2 * 4; // cCenter.x et cCenter.y
		
		for (int i = 0; i < Tpol_mNbPolygons; i++)
		{
			int[] ptList = (int[])Tpol_mPointList[i];
			total += (ptList.length*4)*2; // points + edges
		}
	
		return total;
	}
	
	// ---------------------
	public void Tpol_checkPolygonCCW(int _polyIndex)
	{
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int nbp = ptList.length >> 1;
		int x1, y1, x2, y2;
		
		// When the orientation is negative, points 1..n-1 are reversed and point 0 stays put. For
		// 5 points this swaps 1<->4 and 2<->3.
		if (Tpol_polygonOrientation(_polyIndex) < 0)
		{
			for (int i = 0; i < nbp >> 1; i++)
			{
				x1 = ptList[(i+1)*2 + 0];
				y1 = ptList[(i+1)*2 + 1];
				
				x2 = ptList[(nbp - i -1 )*2 + 0];
				y2 = ptList[(nbp - i -1 )*2 + 1];
				
				ptList[(i+1)*2 + 0] = x2;
				ptList[(i+1)*2 + 1] = y2;
				ptList[(nbp - i -1 )*2 + 0] = x1;
				ptList[(nbp - i -1 )*2 + 1] = y1;
			}
		}
	}
	
	// ---------------------
	public void Tpol_buildEdges(int _polyIndex)
	{
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int[] edList = (int[])Tpol_mEdgeList[_polyIndex];
		int nbp = ptList.length >> 1;
		int x1, y1, x2, y2;
		int xa, ya, inorm;
		
		// on s'assure d'abord que le polygone est oriente CCW
		Tpol_checkPolygonCCW(_polyIndex);
		
		for (int i = 0; i < nbp; i++)
		{
			x1 = ptList[i*2 + 0];
			y1 = ptList[i*2 + 1];
			
			if (i+1 >= nbp)
			{
				x2 = ptList[0];
				y2 = ptList[1];
			}
			else
			{
				x2 = ptList[(i+1)*2 + 0];
				y2 = ptList[(i+1)*2 + 1];
			}
			
			// Left-hand perpendicular of the edge, scaled to length 65536. Edge (0,0)->(10,0)
			// gives (0, 65536). A zero-length edge (repeated point) makes inorm 0 and the division
			// throws. Edge components of 32768 or more overflow the shift.
			xa = -(y2-y1);
			ya = x2-x1;
			inorm = P_CMath.dvaAccurateSqrt(xa * xa + ya * ya);
			edList[i*2 + 0] = (xa << 16) / inorm;
			edList[i*2 + 1] = (ya << 16) / inorm;
		}
	}

	// ---------------------
	public int Tpol_isLeft(int _p0x, int _p0y, 
			  				int _p1x, int _p1y,
			  				int _p2x, int _p2y)
	{
		// Twice the signed area of the triangle: positive when p2 is left of p0->p1, zero when
		// collinear.
		return (_p1x-_p0x) * (_p2y-_p0y) - (_p2x-_p0x) * (_p1y-_p0y);
	}
	
	// ---------------------
	public int Tpol_polygonOrientation(int _polyIndex)
	{
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int n = ptList.length >> 1;
		int rmin = 0;
		int xmin, ymin;
		
		if (n==0)
			return 0;
		
		xmin = ptList[0];
		ymin = ptList[1];
		
		// Picks the lowest y, and on a tie the largest x. The bound n-1 keeps rmin+1 inside the
		// array in the else branch below. The sign of the turn at that extreme vertex gives the
		// orientation of the whole polygon.
		for (int i = 1; i < n - 1; i++) 
		{
			if (ptList[i*2 + 1] <= ymin)
			{
				if (ptList[i*2 + 1] != ymin)
				{
					rmin = i;
					xmin = ptList[i*2 + 0];
					ymin = ptList[i*2 + 1];
				}
				else if (ptList[i*2 + 0] < xmin)
					continue;
				else
				{
					rmin = i;
					xmin = ptList[i*2 + 0];
					ymin = ptList[i*2 + 1];
				}
			}
		}
		
		if (rmin == 0)
		{
			return Tpol_isLeft(ptList[(n-1)*2 + 0],ptList[(n-1)*2 + 1],
								ptList[0],ptList[1],
								ptList[2],ptList[3]);
		}
		else
		{
			return Tpol_isLeft(ptList[(rmin-1)*2 + 0],ptList[(rmin-1)*2 + 1],
					ptList[rmin*2 + 0],ptList[rmin*2 + 1],
					ptList[(rmin+1)*2 + 0],ptList[(rmin+1)*2 + 1]);
		}
	}
	
	// ---------------------
	public void Tpol_offset(int _polyIndex, int _dx, int _dy)
	{
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int x, y;
		int nbpt = ptList.length >> 1;
		
		// Translation changes neither the edge directions nor the normals, so edges are not
		// rebuilt.
		if (_dx != 0 || _dy != 0)
		{
			for (int i = 0; i < nbpt; i++)
			{
				ptList[i*2 + 0] += _dx;
				ptList[i*2 + 1] += _dy;
			}
		}
		
		x=0;y=0;
		
		for (int i = 0; i < nbpt; i++)
		{
			x+=ptList[i*2 + 0];
			y+=ptList[i*2 + 1];
		}
		
		// Integer average, truncated. Square (0,0),(10,0),(10,10),(0,10) gives center (5,5). A
		// polygon with no points divides by zero.
		x/=nbpt;
		y/=nbpt;
		
		Tpol_mCenterList[_polyIndex*2 + 0] = x;
		Tpol_mCenterList[_polyIndex*2 + 1] = y;
	}

	// ---------------------
	public void Tpol_setAABB(int _polyIndex, int _x1, int _y1, int _x2, int _y2)
	{
		// Needs a polygon with at least 4 points. Only the points and the center change; the edge
		// list keeps whatever was built before.
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		
		ptList[0*2 + 0] = _x1;
		ptList[0*2 + 1] = _y1;
		
		ptList[1*2 + 0] = _x2;
		ptList[1*2 + 1] = _y1;
		
		ptList[2*2 + 0] = _x2;
		ptList[2*2 + 1] = _y2;
		
		ptList[3*2 + 0] = _x1;
		ptList[3*2 + 1] = _y2;
		
		Tpol_offset(_polyIndex, 0, 0);			
	}

	// ---------------------
	public void Tpol_setOBB(int _polyIndex, int _x, int _y, int _width, int _height, int _angle)
	{
		// on travail en coordonnée normale ici (sans virgule)
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		
		// Half-width and half-height axes rotated by _angle; odd sizes lose one unit to the shift.
		// With cos 1 and sin 0, a 20x10 box at (50,50) gives corners
		// (40,45),(60,45),(60,55),(40,55).
		int x1 = P_CMath.dvaMulCos(_width>>1, _angle);
		int y1 = P_CMath.dvaMulSin(_width>>1, _angle);
		int x2 = -P_CMath.dvaMulSin(_height>>1, _angle);
		int y2 = P_CMath.dvaMulCos(_height>>1, _angle);
		
		ptList[0*2 + 0] = _x - x1 - x2;
		ptList[0*2 + 1] = _y - y1 - y2;
		
		ptList[1*2 + 0] = _x + x1 - x2;
		ptList[1*2 + 1] = _y + y1 - y2;
		
		ptList[2*2 + 0] = _x + x1 + x2;
		ptList[2*2 + 1] = _y + y1 + y2;
		
		ptList[3*2 + 0] = _x - x1 + x2;
		ptList[3*2 + 1] = _y - y1 + y2;
		
		// Edges are built before the center, and may reorder the corners; the average is the same
		// either way.
		Tpol_buildEdges(_polyIndex);
		
		Tpol_offset(_polyIndex, 0, 0);
	}
	
	// ---------------------
	public void Tpol_fillOBBPoly(int _polyIndex, int[] _obb, int _offset, int _x, int _y)
	{
		// Needs a 4-point polygon. The normals are copied as given, with no orientation check, and
		// only the points are moved by (_x,_y).
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int[] edList = (int[])Tpol_mEdgeList[_polyIndex];
		
		int x1, y1;
		
		// _obb : 4 points (8 valeurs) suivis des 4 normales (8 valeurs)
		for (int i = 0; i < 8; i+=2)
		{
			x1 = _obb[_offset + i + 0];
			y1 = _obb[_offset + i + 1];
			
			ptList[i + 0] = x1;
			ptList[i + 1] = y1;
			
			x1 = _obb[_offset + i + 8 + 0];
			y1 = _obb[_offset + i + 8 + 1];
			
			edList[i + 0] = x1;
			edList[i + 1] = y1;
		}
		
		Tpol_offset(_polyIndex, _x, _y);
	}

	// ---------------------
	public void Tpol_drawPoly(P_CGraphics _g, int _polyIndex, int  _color, int _x, int _y)
	{
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int x1, y1, x2, y2, nbp;
		P_CGraphics.dvaSetColor( _g, _color);
		
		nbp = ptList.length >> 1;
		
		for (int i = 0; i < nbp; i++)
		{
			x1 = ptList[i*2 + 0];
			y1 = ptList[i*2 + 1];
			
			if (i+1 >= nbp)
			{
				x2 = ptList[0];
				y2 = ptList[1];
			}
			else
			{
				x2 = ptList[(i+1)*2 + 0];
				y2 = ptList[(i+1)*2 + 1];
			}
			P_CGraphics.dvaDrawLine( _g, x1+_x, y1+_y, x2+_x, y2+_y);
		}
	}
	
	public void Tpol_drawPolyFixed(P_CGraphics _g, int _polyIndex, int  _color, int _x, int _y)
	{
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int x1, y1, x2, y2, nbp;
		P_CGraphics.dvaSetColor( _g, _color);
		
		nbp = ptList.length >> 1;
		
		for (int i = 0; i < nbp; i++)
		{
			x1 = ptList[i*2 + 0];
			y1 = ptList[i*2 + 1];
			
			if (i+1 >= nbp)
			{
				x2 = ptList[0];
				y2 = ptList[1];
			}
			else
			{
				x2 = ptList[(i+1)*2 + 0];
				y2 = ptList[(i+1)*2 + 1];
			}
			
			// Points here are in 24.8 fixed point, while the offset is in pixels. 2560 >> 8 = 10.
			x1>>=8;
			y1>>=8;
			x2>>=8;
			y2>>=8;
			
			P_CGraphics.dvaDrawLine( _g, x1+_x, y1+_y, x2+_x, y2+_y);
		}
	}

	// ---------------------
	public boolean Tpol_polygonCollision(
			int _polyA, int _polyB, 
			int _velocityX, int _velocityY,
			T_CPolygons _layerB)
	{
		boolean centerSummitDone = false;
		boolean intersect = true;
		boolean willIntersect = true;
		
		int edgeCountA;
		int edgeCountB;
		int minIntervalDistance;
		int translationAxisX = 0, translationAxisY = 0;
		int 
			min0, max0, 
			min1, max1, 
			velocityProjection, 
			intervalDistance;
		int axisX, axisY;
		int d;
		
		int dX=0, dY=0;
		
		int[] edListA = (int[])Tpol_mEdgeList[_polyA];
		int[] edListB = (int[])_layerB.Tpol_mEdgeList[_polyB];
		
		// For each edge in both* shapes do:
		int[] ptListA = (int[])Tpol_mPointList[_polyA];
		int[] ptListB = (int[])_layerB.Tpol_mPointList[_polyB];
		
		edgeCountA = edListA.length;
		edgeCountB = edListB.length;
		// Large start value, so the first axis always becomes the first minimum.
		minIntervalDistance = 0x40000000;
		
		// Each edge takes two ints, so the index steps by 2 through A's normals and then B's.
		for (int edgeIndex = 0; edgeIndex < edgeCountA + edgeCountB; edgeIndex+=2)
		{
			// Take the precomputed normal of the shape's edge
			if (edgeIndex < edgeCountA)
			{
				axisX = edListA[edgeIndex+0];
				axisY = edListA[edgeIndex+1];
			}
			else
			{
				axisX = edListB[edgeIndex-edgeCountA+0];
				axisY = edListB[edgeIndex-edgeCountA+1];
			}
			
			// Calculate the min/max of one* shape onto the edge's normal by 
			// projecting all other points onto the normal vector and returning the largest and smallest values.
			d = ptListA[0] * axisX + ptListA[1]*axisY;
			min0 = d;
			max0 = d;
			
			for (int i = 0; i < ptListA.length; i+=2)
			{
				d = ptListA[i+0] * axisX + ptListA[i+1]*axisY;
				
				if (d < min0)
					min0 = d;
				else if (d > max0)
					max0 = d;
			}
			
			// Calculate the min/max of one* shape onto the edge's normal by 
			// projecting all other points onto the normal vector and returning the largest and smallest values.
			d = ptListB[0] * axisX + ptListB[1]*axisY;
			min1 = d;
			max1 = d;
			
			for (int i = 0; i < ptListB.length; i+=2)
			{
				d = ptListB[i+0] * axisX + ptListB[i+1]*axisY;
				
				if (d < min1)
					min1 = d;
				else if (d > max1)
					max1 = d;
			}
			
			// Check if both calculated (min/max) ranges are overlapping, or if they have a distance between them.
			// If no overlap is present, the polygons aren't intersecting on this axis.
			
			min0 >>= 16;
			max0 >>= 16;
			min1 >>= 16;
			max1 >>= 16;
			
			if (min0 < min1)
				d = min1 - max0;
			else
				d = min0 - max1;
			
			// A gap only when d is strictly positive, so touching intervals count as overlapping.
			// Once false, the flag stays false for the remaining axes.
			if (d > 0)
				intersect = false;
			
			// Even though both shapes aren't necessarily intersecting, we still have to sweep the shapes 
			// for possible upcoming intersections over the projected time. We do this using the velocity for projection.
			velocityProjection = axisX * _velocityX + axisY * _velocityY;
			
			// Only A's interval is stretched by the velocity; B is treated as still.
			if (velocityProjection < 0)
				min0 += velocityProjection >> 16;
			else
				max0 += velocityProjection >> 16;
			
			// Do so by modifying the previous mins and max with their new intervals.
			// Again, perform the same check as described for non-swept shapes.
			if (min0 < min1)
				intervalDistance = min1 - max0;
			else
				intervalDistance = min0 - max1;

			if (intervalDistance > 0)
				willIntersect = false;
			
			// At this point, if the shapes neither intersect nor will intersect, stop the loop.
			if (!intersect && !willIntersect)
				break;
			
			// Take the smallest absolute distance as the minimumTranslationalAxis.
			intervalDistance = P_CMath.dvaAbs(intervalDistance);
			
			if (intervalDistance < minIntervalDistance)
			{
				minIntervalDistance = intervalDistance;
				translationAxisX = axisX;
				translationAxisY = axisY;
				
				// Centers come from the last Tpol_offset call on each polygon, so one of the
				// setters must have run.
				if (!centerSummitDone)
				{
					centerSummitDone = true;
					
					dX = Tpol_mCenterList[_polyA*2 + 0] - _layerB.Tpol_mCenterList[_polyB*2 + 0];
					dY = Tpol_mCenterList[_polyA*2 + 1] - _layerB.Tpol_mCenterList[_polyB*2 + 1];
				}
				
				// Check that ax and ay match the directional distance.
				// The direction of the axis is important so we know which is correct and which is incorrect.
				if (dX*translationAxisX + dY*translationAxisY < 0) 
				{
					// In case ax and ay do not match, negate ax and ay.
					translationAxisX = -translationAxisX;
					translationAxisY = -translationAxisY;
				}
			}
		}
		
		// Store minimal translation
		if (willIntersect)
		{
			// Axis (16.16) times distance (pixels), shifted back to pixels. The call returns false
			// when this rounds to zero, even when willIntersect is true.
			Tpol_mMinTranslationX = (translationAxisX * minIntervalDistance) >> 16;
			Tpol_mMinTranslationY = (translationAxisY * minIntervalDistance) >> 16;
			return (Tpol_mMinTranslationX != 0 || Tpol_mMinTranslationY != 0);
		}
		else
		{
			return false;
		}
	}

	// ---------------------
	public boolean Tpol_polygonSegmentIntersect(int _polyIndex)
	{
		int D, N, t;
		// Parametric clip of the segment against each edge, with t in 8.8 fixed point (0 = start,
		// 256 = end). This assumes a convex polygon in the order Tpol_checkPolygonCCW gives;
		// reversed order inverts the inside/outside tests.
		int tE=0, tL=256;
		int x1, y1, x2, y2;
		int ex,ey,kx,ky;
		
		int[] ptList = (int[])Tpol_mPointList[_polyIndex];
		int n = ptList.length>>1;
		int dSx = Tpol_mX1-Tpol_mX0;
		int dSy = Tpol_mY1-Tpol_mY0;

		for (int i = 0; i < n; i++) 
		{
			x1 = ptList[i*2 + 0];
			y1 = ptList[i*2 + 1];
			
			if (i+1 >= n)
			{
				x2 = ptList[0];
				y2 = ptList[1];
			}
			else
			{
				x2 = ptList[(i+1)*2 + 0];
				y2 = ptList[(i+1)*2 + 1];
			}
			
			ex = x2 - x1;
			ey = y2 - y1;
			kx = Tpol_mX0 - x1; 
			ky = Tpol_mY0 - y1; 
			// vector to segment start point

			N = (ex*ky - ey*kx);    // determinant
			D = -(ex*dSy - ey*dSx); // compute denominator = determinant of the polygon edge and segment vectors
			
			if (P_CMath.dvaAbs(D)<=0)   // if parallel or degenerate
			{
				if (N<0) // if outside then 
					return false; // no collision
				continue;
			}

			t = (N<<8)/D; // intersection parameter along the segment, fixed point (256 = 1)
			
			if (D<0)
			{
				// partial line clipped on the left by this side of the polygon edge
				if (t > tE)  
				{
					tE = t;     // latest entry point
					if (tE>tL)  // line must penetrate completely through the polygon
						return false;   // no collision!
				}
			}
			else
			{
				// partial line clipped on the right by this side of the polygon edge
				if (t < tL) 
				{
					tL = t;     // earliest exit point 
					if (tL<tE) // line must penetrate completely through the polygon
						return false;
				}
			}
		}

		// entry point stored in Tpol_mMinTranslationX/Y
		Tpol_mMinTranslationX = Tpol_mX0 + ((tE*dSx)>>8);
		Tpol_mMinTranslationY = Tpol_mY0 + ((tE*dSy)>>8);
		return true; // detected a collision
	}

	// ---------------------
	public int Tpol_PointInPoly(int _polyIndexStart, int _polyIndexEnd, int _px, int _py, int _bitfieldFilter) 
	{
		int[] ptList0 = (int[])Tpol_mPointList[_polyIndexStart];
		int length = ptList0.length;
		
		// test du winding number, se base sur l'orientation des polygones CCW et CW
		int[] ptList;
		int p1x, p1y, p2x, p2y;
		int wn;
		int px=_px;
		int py=_py;
		int pEnd;
		
		// The range is inclusive of _polyIndexEnd; -1 means up to the last polygon. Returns the
		// first polygon containing the point, or -1.
		if (_polyIndexEnd == -1)
			pEnd = Tpol_mNbPolygons;
		else
			pEnd = P_CMath.dvaMin(_polyIndexEnd+1, Tpol_mNbPolygons);
		
		if (_polyIndexStart < 0 || _polyIndexStart >= Tpol_mNbPolygons) // _polyIndexStart doit etre un index de polygone valide..
			return -1;
		
		for (int j = _polyIndexStart; j < pEnd; j++) // normalement tout ca est precalculable en externe (pour avoir uniquement l'array ptList = Tpol_mPointList[n];)
		{											// pour optimiser le code dans la boucle
			// Bit k selects polygon _polyIndexStart+k. Java masks shift counts to 5 bits, so
			// offsets of 32 and above reuse the low bits.
			if ((1<<(j-_polyIndexStart) & _bitfieldFilter)!=0)
			{
				ptList = (int[])Tpol_mPointList[j];
				wn = 0;
				
				int n = ptList.length;
	
				for (int i = 0; i < n; i+=2) 
				{
					p1x = ptList[i+0];
					p1y = ptList[i+1];
					
					if (i+2 >= n)
					{
						p2x = ptList[0];
						p2y = ptList[1];
					}
					else
					{
						p2x = ptList[i+2+0];
						p2y = ptList[i+2+1];
					}
			        if (p1y <= py) //* start y <= P.y
			        {
			            if (p2y  > py) //* an upward crossing
			                if (((p2x - p1x) * (py - p1y) - (px - p1x) * (p2y - p1y)) > 0) //* P left of  edge
			                    wn++;            //* have  a valid up intersect
			        }
			        else
			        {
			            if (p2y  <= py) //* a downward crossing
			                if (((p2x - p1x) * (py - p1y) - (px - p1x) * (p2y - p1y)) < 0) //* P right of  edge
			                    wn--;            //* have  a valid down intersect
			        }
				}
		        
		        // A nonzero winding number means inside, whichever orientation the polygon has.
		        if (wn != 0)
		            return j;
			}
		}
		
		return -1;
	}


	
}

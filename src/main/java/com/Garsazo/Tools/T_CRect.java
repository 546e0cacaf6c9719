package com.Garsazo.Tools;

import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

/**
 * This tool handles lists of rectangles.
 */
public class T_CRect implements T_IMisc, P_IPlatform
{

	// --- Trec_CONSTANTES D'INFO SUR CHACUN DES RECTS :
	/**
	 * Trec_INFO_NB_PER_RECT<br>
	 * - Nombre d'informations par rect
	 * <br>Chaque rect est défini dans cet ordre
	 * <Br> 1/ ID du rect, défini par l'utilisateur dans le but de faire le lien
	 * <br>2/,3/ Les points, à savoir le coin Haut/Gauche et le coin Bas/Droit<BR>
	 * ----> permet de voir si l'on est dedans ou pas
	 */
	static final int Trec_INFO_NB_PER_RECT = 5;

	/** Debug text holder */
	public static String Trec_sDebugText;

	/**
	 * Five shorts per rect, in the order ID, x1, y1, x2, y2. The right and bottom edges x2 and y2
	 * are exclusive, and rects are kept in the order they were added.
	 */
	protected short[] Trec_mList; // list of points
	/**
	 * Next free slot in Trec_mList. It moves by Trec_INFO_NB_PER_RECT on each add, so dividing it
	 * by that gives the rect count.
	 */
	protected int Trec_mIndex; // index in this list

	/**
	 * Pour récupérer tous les rects a l'intérieur d'une liste. A utilisé conjointement avec 
	 * Trec_getCollisionWith()
	 */
	public static final int Trec_ALL_RECTS = -1;

	/**
	 * Constructor
	 * @param _rectNb the maximum rect numbers we will be put into the list
	 */
	public T_CRect(int _rectNb)
	{
		// Capacity is fixed here and never grows, so adding more than _rectNb rects between resets
		// overflows the array. For example, 4 rects allocate 20 shorts.
		Trec_mList = new short[_rectNb * Trec_INFO_NB_PER_RECT];
		Trec_mIndex = 0;
	}

	/**
	 * Used to free the RECT/Widget List!
	 * @param _rect
	 */
	public static void Trec_free(T_CRect _rect)
	{
		if (_rect != null)
		{
			// The list is never reallocated, so a freed instance must not be passed to the other
			// methods.
			_rect.Trec_mList = null;
		}
	}

	/**
	 * This tool permits to reset the list of the T_CRect list, in order to reuse
	 * it instead of creating many instances of the T_CRect class.
	 * 
	 * @param _rect
	 */
	public static void Trec_resetList(T_CRect _rect)
	{
		if (_rect != null)
		{
			for (int ii = 0; ii < _rect.Trec_mList.length; ii++)
			{
				_rect.Trec_mList[ii] = 0;
			}
			_rect.Trec_mIndex = 0;
		}
	}

	/**
	 * Trec_addRect<br>
	 * Add a new rect to the list. If we used the correct amount when creating
	 * the class, we should have enough place for all the rect we want!
	 * 
	 * @param _rect
	 * @param _g : graphics
	 * @param _id : Id of this rect (dev can use it for lookup if this rect is
	 *            the one he wants, for his purposes)
	 * @param _x : left coord of this rect
	 * @param _y : top coord of this rect
	 * @param _w : width of this rect
	 * @param _h : height of this rect
	 */
	public static void Trec_addRect(T_CRect _rect, P_CGraphics _g,
			int _id, int _x, int _y, int _w, int _h)
	{
		if (_rect != null)
		{
			//Add the scene position to the rect coordinates
			_x += T_CMisc.Tmis_SCENE_POS_X;
			// Stored coordinates include the scene offset of the view that is current when the
			// rect is added. Points tested later must be in that same space. For example, with the
			// scene at (5,0), rect (10,20) sized 30x40 is stored as {id,15,20,45,60}.
			_y += T_CMisc.Tmis_SCENE_POS_Y;
			// Every value is cast to short, so anything outside -32768..32767 wraps.
			_rect.Trec_mList[_rect.Trec_mIndex++] = (short) _id;
			_rect.Trec_mList[_rect.Trec_mIndex++] = (short) _x;
			_rect.Trec_mList[_rect.Trec_mIndex++] = (short) _y;
			_rect.Trec_mList[_rect.Trec_mIndex++] = (short) (_x + _w);
			_rect.Trec_mList[_rect.Trec_mIndex++] = (short) (_y + _h);
		}
	}

	/**
	 * Trec_getCollisionWith<br>
	 * Gets the rect that collision with (x,y) point passed
	 * 
	 * @param _rect
	 * @param _x : position of the point we want to check if intersect a rect
	 * @param _y : position of the point we want to check if intersect a rect
	 * @param _firstRect :( starting rect number )<br>
	 *            index of rect where we start the check <br>
	 *            indice du rect ou on commence le check, <br>
	 *            utile si apres avoir teste xx rects, on veut continuer le test<br>
	 *            sans retester les premiers rect<br>
	 * @param _rectNb (use T_CRect.Trec_ALL_RECTS to have all)<br>
	 *            the rect number to check for intesection with X,Y point<br>
	 *            number of rects to check with '_firstRect' + '_rectNb' rect<br>
	 *            nombre de rects a checker [_firstRect ; rectNb + _firstRect]<br>
	 * @return the list offset of the rect's first coordinate in the high word
	 *            and the rect ID in the low word, or -1 if no rect contains the point
	 */
	public static int Trec_getCollisionWith(T_CRect _rect, int _x, int _y, int _firstRect, int _rectNb)
	{
        int hRc = -1;
		int iRect, iList;

		if (_rect != null)
		{
			// '-1' (Trec_ALL_RECTS) means check ALL the rects
			if (_rectNb == Trec_ALL_RECTS)
			{
				// This counts only the rects added so far, not the capacity.
				_rectNb = _rect.Trec_mIndex / Trec_INFO_NB_PER_RECT;
				_firstRect = 0;
			}

			// The rects are checked backward, from the last added one
			iList = (_firstRect + _rectNb - 1) * Trec_INFO_NB_PER_RECT;

			// backward for!
			for (iRect = _firstRect + _rectNb - 1; iRect >= _firstRect; iRect--)
			{
				//is this point in the rect range?
				if (_x >= _rect.Trec_mList[iList + 1] && _x < _rect.Trec_mList[iList + 3] && 
						_y >= _rect.Trec_mList[iList + 2] && _y < _rect.Trec_mList[iList + 4])
				{
					//return the offset of the rect's first coordinate + the ID of the rect
					hRc = (((iList + 1) & 0xFFFF) <<16)  | (_rect.Trec_mList[iList] & 0xFFFF);
				     // Stopping at the first hit from the end makes the most recently added rect
				     // win where rects overlap.
				     break;
				}
				
				iList -= Trec_INFO_NB_PER_RECT;

			}
		} //if(_rect ! = null)

		// For example, a hit on the third rect with ID 7 gives iList 10 and returns 0x000B0007,
		// where 11 is the x1 slot for Trec_getCoord. With _rectNb 0 the loop never runs and -1 is
		// returned.
		return hRc;
	}
	
	/**
	 * Gets the IDs of all the rects whose widget has an action defined.
	 * 
	 * @param _rect : collection of rects<br>
	 * @return the IDs of those rects, from the last added one to the first
	 */
	public static int[] Trec_getWidgetIds(T_CRect _rect)
	{
		int id, iRect, iList, counter;
		int rectInfo;
		// _rect must not be null here. An empty list yields an empty array.
		int _rectNb = _rect.Trec_mIndex / Trec_INFO_NB_PER_RECT;
		int _firstRect = 0;
		
		// array with enough size for all the rects
		int tmp[] = new int[_rectNb]; 		  
				
		counter = 0;
		
		// The rects are checked backward, from the last added one
		iList = (_firstRect + _rectNb - 1) * Trec_INFO_NB_PER_RECT;
		
		// This is the same backward walk as Trec_getCollisionWith, so IDs come out newest first.
		// Only the low word, the ID, is kept.
		for (iRect = _firstRect + _rectNb - 1; iRect >= _firstRect; iRect--)
		{
			// Get this rect info (offset + id)
			rectInfo = (((iList + 1) & 0xFFFF) <<16)  | (_rect.Trec_mList[iList] & 0xFFFF);

			// Check if widget of this rect has one or more action defined for him ...?
			if (cMenu.widgetHasAction(rectInfo & 0xFFFF))
			{
				// if yes then added to checkable rect list
				tmp[counter++] = rectInfo & 0xFFFF;
			}
			
			iList -= Trec_INFO_NB_PER_RECT; // next rect index please!
		} // for iRect

		// OK now we have our clickable rects, let's put them in a small array.
		int ret[] = new int[counter];
		// Trims the result to the number of rects that passed the check.
		for (id = 0; id < ret.length; id++)
		{
			ret[id] = tmp[id];
		}
		
		return ret;

	}

	/**
	 * Gets a copy of the info of the first rect with this ID
	 * 
	 * @param _rect
	 * @param id
	 * @return {id, x1, y1, x2, y2}, or null if no rect has this ID
	 */
    static public short[] Trec_getRect(T_CRect _rect, int id)
	{
		short buffer[] = new short[Trec_INFO_NB_PER_RECT];
		short result[] = null;
		
		// This scan runs forward, so the earliest added rect with this ID wins. IDs were stored as
		// short, so an id outside the short range never matches.
		for(int ii=0; ii < _rect.Trec_mIndex; ii+=Trec_INFO_NB_PER_RECT)
		{
			if(_rect.Trec_mList[ii] == id)
			{
				// The caller gets a copy, so writing to it leaves the list unchanged.
				System.arraycopy(_rect.Trec_mList, ii, buffer, 0, Trec_INFO_NB_PER_RECT);
				result = buffer;
	            break;
			}
		}
		
		return result;
	}
	
    /**
     * _offset is a raw list index, such as the high word returned by Trec_getCollisionWith. Add 1,
     * 2 or 3 to it for y1, x2 and y2. Returns 0 when _rect is null.
     */
    public static int Trec_getCoord(T_CRect _rect, int _offset)
	{
		return _rect == null ? 0 : _rect.Trec_mList[_offset];
	}

}

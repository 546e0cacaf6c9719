/*
 * Keeps one static table of widgets, creates them through typed add methods, routes pointer events
 * to them and draws them by type code. wm_initWidgetManager must run before any add call. Each add
 * bumps the shared counter and stores the new widget in that slot, so a widget's id is its table
 * index. wm_onTimerTick reads the pointer flags and fills the pressed, released and dragged ids
 * that the getters expose; hit testing uses wm_sWidgetRects, which wm_paint clears at the start of
 * each draw. Button groups are reset when a press and release land on the same widget.
 */
package com.Garsazo.Tools.widgets.v1;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.cWidgetButtonBar;
import com.Garsazo.Tools.widgets.cWidgetDialog;
import com.Garsazo.Tools.widgets.cWidgetEditBox;
import com.Garsazo.Tools.widgets.cWidgetKeyboard;
import com.Garsazo.Tools.widgets.cWidgetMenu;
import com.Garsazo.Tools.widgets.cWidgetProgressBar;
import com.Garsazo.Tools.widgets.cWidgetScrollBar;
import com.Garsazo.Tools.widgets.cWidgetScrollPane;
import com.Garsazo.Tools.widgets.cWidgetScrollText;
import com.Garsazo.Tools.widgets.cWidgetTabbedPane;
import com.Garsazo.Tools.widgets.cWidgetTable;
import com.Garsazo.Tools.widgets.cWidgetText;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;

public class cWidgetManager implements T_IWidget,P_IPlatform
{
	
	
	//-------------------------------------------------------------------------------
	//								STATIC
	//-------------------------------------------------------------------------------
	public static int[] 		T_WIDGET_PARAMS;
	/**
	 * Set by wm_InitStatics and cleared by wm_FreeStatics, like T_WIDGET_PARAMS; the arrays are
	 * held by reference, not copied.
	 */
	public static int[] 		T_WIDGET_KEYBOARD;
	public static String[]  	T_WIDGET_TYPE_NAME;
	
	//-------------------------------------------------------------------------------
	//								DYNAMIC
	//-------------------------------------------------------------------------------
	public static cWidget[]  wm_sWidgets;
	/**
	 * Index of the last added widget, -1 when the table is empty; every loop runs from 0 up to and
	 * including this value.
	 */
	public static int 		wm_sWidgetCounter;
	/**
	 * Rectangles used to hit-test pointer coordinates; a hit's low 16 bits give the widget index.
	 */
	public static T_CRect 	wm_sWidgetRects;
	public static int 		wm_sWidgetScreenId;
	/**
	 * -1 means no widget; the same holds for the released and dragged ids below.
	 */
	public static int 		wm_sPressedWidget;
	public static int 		wm_sReleasedWidget;
	public static int 		wm_sDraggedWidget;
	
	public static void wm_InitStatics(int _widgetParams[],int _widgetKeyboard[]){
		
		//params
		T_WIDGET_PARAMS=_widgetParams;
		T_WIDGET_KEYBOARD=_widgetKeyboard;
	}
	
	public static void wm_FreeStatics(){
		//params
		T_WIDGET_PARAMS=null;
		T_WIDGET_KEYBOARD=null;
	}
	
	
		//-------------------------------------------------------------------------------
		//								INIT/FREE
		//-------------------------------------------------------------------------------
		public static void wm_initWidgetManager(int _widgetsNb){
			P_CDebug.dvaAssert2(wm_sWidgets,"wm_sWidgets");
			// Starts at -1 so that the first insert, which increments before storing, lands in
			// slot 0.
			wm_sWidgetCounter=-1;
			// Capacity is fixed here; adding more than _widgetsNb widgets makes the
			// increment-and-store in wm_insertWidgetInTable throw ArrayIndexOutOfBoundsException.
			wm_sWidgets=new cWidget[_widgetsNb];
			wm_sWidgetRects=new T_CRect(_widgetsNb);
			wm_sWidgetScreenId=-1;
			wm_sPressedWidget=-1;
			wm_sReleasedWidget=-1;
		}
		
		/**
		 * Lets each widget free itself before dropping the table, then puts the counter back to -1
		 * so the loops elsewhere run zero times on the now-null table.
		 */
		public static void wm_freeWidgetManager(){
			//raz array
			if(wm_sWidgets!=null){
				for(int i=0;i<wm_sWidgets.length;i++){
					if(wm_sWidgets[i]!=null){
						wm_sWidgets[i].freeWidget();
						wm_sWidgets[i]=null;
					} 	
				}
				wm_sWidgets=null;
			}
			T_CRect.Trec_free(wm_sWidgetRects);
			wm_sWidgetRects=null;
			wm_sWidgetCounter=-1;
		}
		
		/**
		 * Clears the event state and releases every button through the -2 group code, but leaves
		 * the widgets themselves in the table.
		 */
		public static void wm_resetWidgetManager(){
			wm_sPressedWidget=-1;
			wm_sReleasedWidget=-1;
			wm_sDraggedWidget=-1;
			wm_resetButtonGroup(-2);
		}
		
		
		//-------------------------------------------------------------------------------
		//								ADD
		//-------------------------------------------------------------------------------
		public static cWidget wm_addWidget(){
			// Each add method returns the new widget, or null if insertion fails; the shown insert
			// always returns true.
			if(!wm_insertWidgetInTable(0,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addWindow(){
			if(!wm_insertWidgetInTable(1,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addSpriteLine(){
			if(!wm_insertWidgetInTable(2,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addSpriteColumn(){
			if(!wm_insertWidgetInTable(3,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addAnimFrame(){
			if(!wm_insertWidgetInTable(4,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addSprite(){
			if(!wm_insertWidgetInTable(5,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addImage(){
			if(!wm_insertWidgetInTable(6,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addArrow(){
			if(!wm_insertWidgetInTable(7,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		/**
		 * Type 15 has no dedicated subclass, so it is stored as a plain cWidget and drawn through
		 * putTextLine.
		 */
		public static cWidget wm_addTextLine(){
			if(!wm_insertWidgetInTable(15,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}

		public static cWidget wm_addText(){
			if(!wm_insertWidgetInTable(8,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		/**
		 * Button-type adds cast the new slot to cWidgetButton, which the insert created for types
		 * 9 to 12, and then run the matching init.
		 */
		public static cWidget wm_addButton(int _index,int _animListIndex[]){
			if(!wm_insertWidgetInTable(9,0,0)) return null;
			((cWidgetButton)wm_sWidgets[wm_sWidgetCounter]).initButton( _index, _animListIndex);
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addToggleButton(int _numGroupe,int _index,int _animListIndex[]){
			if(!wm_insertWidgetInTable(10,0,0)) return null;
			((cWidgetButton)wm_sWidgets[wm_sWidgetCounter]).initToggleButton(_numGroupe,_index,_animListIndex);
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addCheckBox(int _index,int _animListIndex[]){
			if(!wm_insertWidgetInTable(11,0,0)) return null;
			((cWidgetButton)wm_sWidgets[wm_sWidgetCounter]).initCheckBox(_index,_animListIndex);
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addRadioButton(int _numGroupe,int _index,int _animListIndex[]){
			if(!wm_insertWidgetInTable(12,0,0)) return null;
			((cWidgetButton)wm_sWidgets[wm_sWidgetCounter]).initRadioButton(_numGroupe,_index,_animListIndex);
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		/**
		 * The bar size travels as _param0 into the cWidgetButtonBar constructor.
		 */
		public static cWidget wm_addButtonBar(int _nbButtons){
			if(!wm_insertWidgetInTable(13,_nbButtons,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addEditBox(){
			if(!wm_insertWidgetInTable(17,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		
		public static cWidget wm_addScrollText(){
			if(!wm_insertWidgetInTable(21,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}
		
		public static cWidget wm_addMenu(){
			if(!wm_insertWidgetInTable(22,0,0)) return null;
			return wm_sWidgets[wm_sWidgetCounter];
		}

		
		public static cWidget wm_addTextPanel(int _index,int _animListIndex[]){
			if(!wm_insertWidgetInTable(27,0,0)) return null;
			((cWidgetTextPanel)wm_sWidgets[wm_sWidgetCounter]).initTextPanel(_index,_animListIndex);
			return wm_sWidgets[wm_sWidgetCounter];
		}
		

		
		/**
		 * Maps the type code to a widget subclass: 9 to 12 give cWidgetButton, and 8, 17, 13, 21,
		 * 22 and 27 each have their own class. Any other code, such as 1 to 7 or 15, gives a base
		 * cWidget. _param1 is not read.
		 */
		private static boolean wm_insertWidgetInTable(int _type,int _param0,int _param1){	
			wm_sWidgetCounter++;
			P_CDebug.dvaAssert2(wm_sWidgets[wm_sWidgetCounter],"wm_sWidgets[" + wm_sWidgetCounter + "]");
			//cas special: button types
			if(	   _type==9 
				|| _type==10
				|| _type==11
				|| _type==12){
				wm_sWidgets[wm_sWidgetCounter]=new cWidgetButton(wm_sWidgetCounter);
			}else if(_type==8){
				wm_sWidgets[wm_sWidgetCounter]=new cWidgetText(wm_sWidgetCounter);
			}else if(_type==17){
				wm_sWidgets[wm_sWidgetCounter]=new cWidgetEditBox(wm_sWidgetCounter);
			}else if(_type==13){
				wm_sWidgets[wm_sWidgetCounter]=new cWidgetButtonBar(wm_sWidgetCounter,_param0);	
			}else if(_type==21){
				wm_sWidgets[wm_sWidgetCounter]=new cWidgetScrollText(wm_sWidgetCounter);	
			}else if(_type==22){
				wm_sWidgets[wm_sWidgetCounter]=new cWidgetMenu(wm_sWidgetCounter);
			}else if(_type==27){
				wm_sWidgets[wm_sWidgetCounter]=new cWidgetTextPanel(wm_sWidgetCounter);
			}else{
				wm_sWidgets[wm_sWidgetCounter]=new cWidget(wm_sWidgetCounter);
			}
			// mType is written after construction because wm_paint and the group code switch on
			// it.
			wm_sWidgets[wm_sWidgetCounter].mType=_type;
			return true;
		}
	
	
	//-------------------------------------------------------------------------------
	//								ON TIMER TICK
	//-------------------------------------------------------------------------------
	public static int wm_onTimerTick(){
		// Every widget ticks before pointer input is read, so state changed by a tick is in place
		// before the events of this tick are dispatched.
		for(int i=0;i<=wm_sWidgetCounter;i++) wm_sWidgets[i].onTimerTick();

		int flags=T_CPointer.__Tptr_GetInfo();

		//event dispatcher (2: pressed, 4: dragged, 1: released)
		if((flags & 2)!=0){
			wm_onPress();
		}
		
		// While a press is active, drags go only to a widget still marked as dragged, and releases
		// are matched against it. With no press active, a lone release re-tests the press position
		// and, if a widget accepts it, completes the click at once.
		if(wm_sPressedWidget!=-1){
			if((flags & 4)!=0){
				if(wm_sDraggedWidget!=-1)wm_onDrag();
			}
			if((flags & 1)!=0){
				wm_onRelease();
			}
		}else{
			if((flags & 1)!=0){
				if(wm_onPress())wm_onRelease();
			}
		}
		// The raw flags are returned so the caller can react to pointer activity that hit no
		// widget.
		return flags;	
	}

	private static boolean wm_onPress(){
		boolean res=false;
		int x=T_CPointer.__Tptr_GetPressedX();
		int y=T_CPointer.__Tptr_GetPressedY();
		// Hit-tests the press position; a miss leaves -1, which skips the rest.
		wm_sPressedWidget=T_CRect.Trec_getCollisionWith(wm_sWidgetRects, x,y, 0, -1);
		if(wm_sPressedWidget!=-1){
			wm_sPressedWidget&=0xFFFF;
			// A widget that rejects onClick cancels the press; an accepted press also becomes the
			// drag target.
			if(!wm_sWidgets[wm_sPressedWidget].onClick(x,y)){
				wm_sPressedWidget=-1;
			}else{
				wm_sDraggedWidget=wm_sPressedWidget;
			} 	
			if(wm_sPressedWidget!=-1) res=true;
		}	
		return res;
	}

	private static boolean wm_onRelease(){
		boolean res=false;
		int x=T_CPointer.__Tptr_GetReleasedX();
		int y=T_CPointer.__Tptr_GetReleasedY();
		// wm_sReleasedWidget is stored even when it differs from the pressed id, so
		// wm_isClickValid can report a mismatch.
		wm_sReleasedWidget=T_CRect.Trec_getCollisionWith(wm_sWidgetRects, x,y, 0, -1);


		if(wm_sReleasedWidget!=-1){
			wm_sReleasedWidget&=0xFFFF;
			//pressed == released
			if(wm_sPressedWidget==wm_sReleasedWidget){
				// The group reset runs before the widget's onRelease, so the other buttons of its
				// group are released first.
				wm_resetButtonGroup(wm_sWidgets[wm_sReleasedWidget].mGroupId);
				wm_sWidgets[wm_sPressedWidget].onRelease(x,y);
				wm_sDraggedWidget=-1;
				res=true;
			}
		}
		return res;
	}

	private static boolean wm_onDrag(){
			// Only the last drag position of the tick is delivered, to the widget the press
			// selected.
			int x=T_CPointer.__Tptr_GetLastDraggedX();
			int y=T_CPointer.__Tptr_GetLastDraggedY();
			wm_sWidgets[wm_sDraggedWidget].onDrag(x, y);
			return true;
	}
	
	
	//-------------------------------------------------------------------------------
	//								PUT WIDGETS
	//-------------------------------------------------------------------------------
	public static void wm_paint(P_CGraphics _g,int _t[],P_CImage _src,T_CRect _rectList){
			// Clears the hit rectangles, then draws each widget with arguments taken from _t by
			// position. A menu reads up to _t[10], so _t needs at least 11 entries when one is
			// present. A type code with no case is skipped.
			T_CRect.Trec_resetList(wm_sWidgetRects);
			for(int i=0;i<=wm_sWidgetCounter;i++){
			switch(wm_sWidgets[i].mType){
				case 1:wm_sWidgets[i].putWindow(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6]);break;
				case 3:wm_sWidgets[i].putSpriteColumn(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_t[7],_rectList);break;
				case 2:wm_sWidgets[i].putSpriteLine(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_t[7],_rectList);break;
				case 4:wm_sWidgets[i].putAnimFrame(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_t[7],_rectList);break;
				case 5:wm_sWidgets[i].putSprite(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_rectList);break;
				case 6:wm_sWidgets[i].putImage(_g,_t[0],_src,_t[1],_t[2],_t[3],_t[4],_t[5]);break;
				case 7:wm_sWidgets[i].putArrow(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_rectList);break;
				// Text lines get the scene width from T_CMisc as their width argument.
				case 15:wm_sWidgets[i].putTextLine(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],T_CMisc.Tmis_SCENE_WIDTH,_rectList);break;
				case 8:((cWidgetText)wm_sWidgets[i]).putText(_g,_t[0],_t[1],_t[2],_t[3],_t[4]);break;
				case 9:
				case 11:
				case 12:
				case 10:((cWidgetButton)wm_sWidgets[i]).putButton(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_rectList);break;
				case 16:((cWidgetDialog)wm_sWidgets[i]).putDialog(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_rectList);break;
				case 17:((cWidgetEditBox)wm_sWidgets[i]).putEditBox(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_rectList);break;
				case 18:((cWidgetScrollBar)wm_sWidgets[i]).putScrollBar(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_rectList);break;
				case 19:((cWidgetKeyboard)wm_sWidgets[i]).putKeyboard(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_rectList);break;
				case 20:((cWidgetScrollPane)wm_sWidgets[i]).putScrollPane(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_rectList);break;	
				case 13:((cWidgetButtonBar)wm_sWidgets[i]).putButtonBar(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_t[7],_t[8],_rectList);break;
				case 22:((cWidgetMenu)wm_sWidgets[i]).putMenu(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_t[7],_t[8],_t[9],_t[10],_rectList);break;
				case 27:((cWidgetTextPanel)wm_sWidgets[i]).putTextPanel(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_rectList);break;
				case 14:((cWidgetProgressBar)wm_sWidgets[i]).putProgressBar(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_t[7],_rectList);break;
				case 21:((cWidgetScrollText)wm_sWidgets[i]).putScrollText(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_t[6],_t[7],_rectList);break;	
				case 23:((cWidgetTabbedPane)wm_sWidgets[i]).putTabbedPane(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_rectList);break;
				case 24:((cWidgetTable)wm_sWidgets[i]).putTable(_g,_t[0],_t[1],_t[2],_t[3],_t[4],_t[5],_rectList);break;
				}
			}	
	}
	

	//------------------------------------------------------------------------------------------------
	//							GROUP
	//------------------------------------------------------------------------------------------------
	public static void wm_resetButtonGroup(int _group_id){
		// -1 means no group and does nothing; -2 releases every button-type widget whatever its
		// group.
		if(_group_id==-1)return;
		int i;
		int nbButtons;
		//-2: release every button
		if(_group_id==-2){
			for(i=0;i<=wm_sWidgetCounter;i++){
				if(		wm_sWidgets[i].mType==9
					||	wm_sWidgets[i].mType==10
					||	wm_sWidgets[i].mType==11
					||	wm_sWidgets[i].mType==12
					||	wm_sWidgets[i].mType==28) ((cWidgetButton)wm_sWidgets[i]).release();			
			}
			return;
		}
		
		// Counts the group's members first; a group of zero or one member is left untouched, so a
		// lone button keeps its state.
		nbButtons=0;
		for(i=0;i<=wm_sWidgetCounter;i++){
			if(wm_sWidgets[i].mGroupId==_group_id) nbButtons++;
		}
		if(nbButtons<=1)return;
		// Releases the group's buttons in table order and returns at the first member that is not
		// a button type, so members after it keep their state.
		for(i=0;i<=wm_sWidgetCounter;i++){
			if(wm_sWidgets[i].mGroupId==_group_id){
				if(		wm_sWidgets[i].mType==9
					||	wm_sWidgets[i].mType==10
					||	wm_sWidgets[i].mType==11
					||	wm_sWidgets[i].mType==12
					||	wm_sWidgets[i].mType==28) ((cWidgetButton)wm_sWidgets[i]).release();
				else return;
			}
		}	
	}
	
	
	/**
	 * Counts the group's members that report isPressed, casting each member to cWidgetButton;
	 * group -1 gives 0.
	 */
	public static int wm_getNbButtonsPressed(int _group_id){
		int nbButtons=0;
		if(_group_id==-1)return nbButtons;

		for(int i=0;i<=wm_sWidgetCounter;i++){
			if((wm_sWidgets[i].mGroupId==_group_id) && ((cWidgetButton)wm_sWidgets[i]).isPressed()) nbButtons++;
		}
		return nbButtons;
	}
	//-------------------------------------------------------------------------------
	//						GETTERS/SETTERS
	//-------------------------------------------------------------------------------
	//EVENTS
	public static int wm_getPressedWidget(){return wm_sPressedWidget;}
	public static int wm_getReleasedWidget(){return wm_sReleasedWidget;}
	public static int wm_getDraggedWidget(){return wm_sDraggedWidget;}
	/**
	 * True when both ids are equal, including when both are -1 with no event at all.
	 */
	public static boolean wm_isClickValid(){return wm_sPressedWidget==wm_sReleasedWidget;}
	public static void wm_resetPressedWidget(){wm_sPressedWidget=-1;}
	public static void wm_resetReleasedWidget(){wm_sReleasedWidget=-1;}
	public static void wm_resetDraggedWidget(){wm_sDraggedWidget=-1;}
	public static void wm_resetWidgetEvents(){wm_sPressedWidget=-1;wm_sReleasedWidget=-1;wm_sDraggedWidget=-1;}

	//WIDGET
	public static cWidget wm_getWidget(int _id){
		// -1 returns null; any other id indexes the table directly, with no range check.
		if(_id==-1)return null;
		return wm_sWidgets[_id];
	}
	
	//GLOBAL
	public static void wm_activateAllWidgets(boolean _activate){
		// Applies the flag to every widget from 0 up to the counter.
		for(int i=0;i<=wm_sWidgetCounter;i++) wm_sWidgets[i].activate(_activate);
	}

	//USEFUL
	public static void wm_rotateListToLeft(cWidget _list[],int _startIndex,int _listLength){
			// Moves the element at _startIndex to _listLength-1 by successive swaps, shifting the
			// ones between left by one. For example, [A,B,C,D] with start 1 and length 4 becomes
			// [A,C,B,D] and then [A,C,D,B].
			int index_max=_listLength-1;
			cWidget _sWidget;
			for(int i=_startIndex;i<index_max;i++){
			_sWidget=_list[i];
			_list[i]=_list[i+1];
			_list[i+1]=_sWidget;
		}
	}
	
	public static void wm_rotateListToRight(cWidget _list[],int _startIndex,int _listLength){
			// The reverse rotation: the element at _listLength-1 moves to _startIndex. For
			// example, [A,B,C,D] with start 1 and length 4 becomes [A,B,D,C] and then [A,D,B,C].
			int index_max=_listLength-1;
			cWidget _sWidget;
			for(int i=index_max;i>_startIndex;i--){
			_sWidget=_list[i];
			_list[i]=_list[i-1];
			_list[i-1]=_sWidget;
		}
	}
	
	
	
			/**
			 * These double-underscore accessors read and reset the same three event ids as the
			 * plain ones above.
			 */
			public static int __wm_getPressedWidget(){return wm_sPressedWidget;}
			public static int __wm_getReleasedWidget(){return wm_sReleasedWidget;}
			public static int __wm_getDraggedWidget(){return wm_sDraggedWidget;}
			public static boolean __wm_isClickValid(){return wm_sPressedWidget==wm_sReleasedWidget;}
			public static void __wm_resetPressedWidget(){wm_sPressedWidget=-1;}
			public static void __wm_resetReleasedWidget(){wm_sReleasedWidget=-1;}
			public static void __wm_resetDraggedWidget(){wm_sDraggedWidget=-1;}
}

/*
 * Keeps a reference-counted table of downloaded images in step with server JSON, linking each
 * image to either an animation list or a layer according to static mode flags. dvaUpdateImages
 * parses the "image" entries. For each one it finds or inserts the row, creates the link row,
 * downloads the resource file when needed, and records the image in a static kept list for the
 * current mode. dvaUpdateNotUseImage then removes links whose image is not in that list and
 * decrements their counters, raising a flag when a counter reaches zero. dvaCleanUpImage deletes
 * the zero-counter rows together with their files and descriptions. The mode flag and the kept
 * list must be set up before inserting, because insertion and pruning both read them.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance mirrors one image row. The instance that handled an insert is the one added to the
 * kept lists, so its mId must hold the row id by then.
 */
public class DB_cImage
{
  /**
   * Projection used by every query here. Its order fixes the cursor column positions, so getInt(0)
   * reads I_Id and getInt(3) reads I_Counter.
   */
  private static final String        []T_ATTRIBUT
                            		  = {"I_Id", "I_Name", "I_Url", "I_Counter"};

  	// column indexes in T_ATTRIBUT: id, name, url, counter
  	private static final int  T_INDEX[]
                            = {0, 1, 2, 3};
  
  	/**
  	 * Set by dvaCursorToId: true when a row with this name already existed. It is passed on to the
  	 * link insert.
  	 */
  	private boolean mExist;
  	/**
  	 * Read from the JSON "isNew" flag. For an image already in the table it decides whether the
  	 * file is downloaded again.
  	 */
  	private boolean mIsNew;

    /**
     * Mode flag. dvaInsertImage, dvaKeepImage and dvaUpdateNotUseImage check sFromAnimList first,
     * so when both flags are true the anim-list path wins. When neither is true, nothing is linked
     * or kept.
     */
    private static boolean sFromAnimList;
    /**
     * Raised when an anim-list pass drops some counter to 0. dvaCleanUpImage and
     * dvaInitArrayImageAL clear it.
     */
    private static boolean sDeleteImageAnimList;
    /**
     * Images seen during the current anim-list update; links to any other image are pruned. It
     * stays null until dvaInitArrayImageAL runs.
     */
    private static ArrayList<DB_cImage> sArrayImageFromAnimList;
    
    private static boolean sFromLayer;
    /**
     * Layer counterpart of sDeleteImageAnimList. Unlike that flag, dvaInitArrayImageLayer does not
     * reset it; only dvaCleanUpImage does.
     */
    private static boolean sDelateImageLayer;
    private static ArrayList<DB_cImage> sArrayImageFromLayer;
  
  	private long mId = 0L;
  	private String mName;
  	private String mUrl;
  	/**
  	 * Starts at 1 so a freshly inserted row begins with one reference. dvaInitImage sets it to 1
  	 * again for each parsed image.
  	 */
  	private int mCounter = 1;
  
  /**
   * SQLiteDatabase.insert returns -1 on failure. The same value marks a failed JSON init and is
   * compared against the link insert results.
   */
  private static final long Cst_IMAGE_INSERT_ERROR   = -1;
  /**
   * Returned by dvaImageExist when no row has the given name.
   */
  private static final long Cst_IMAGE_DOESNT_EXIST   =  0;
  /**
   * Pruning decrements only counters at or above this value, so pruning never drives a counter
   * below 0.
   */
  private static final int  Cst_IMAGE_MIN_COUNTER   =  1;


  	//---------------------------------------------------------------------------
  	public static void dvaSetImageFromAnimList(boolean _fromAnimalist)
  	{
  		sFromAnimList = _fromAnimalist;
  	}
  	
  	//---------------------------------------------------------------------------
  	public static void dvaSetImageFromLayer(boolean _fromLayer)
  	{
  		sFromLayer = _fromLayer;
  	}
  	
	//---------------------------------------------------------------------------
    public static void dvaUpdateImages(JSONObject  _JSONArrayRespElement,
                                       long _animList,
                                       String _host)
    {
        // "image" may be an array or a single object. A missing key ends the whole update; an
        // array element that fails is skipped and the others are still handled.
        try
        {
            // get throws JSONException when the key is absent, and the outer catch swallows it, so
            // nothing is updated. A value that is neither an array nor an object is ignored.
            Object json = _JSONArrayRespElement.get("image");

            if (    json instanceof JSONArray)
            {
               JSONArray jArrayImage = _JSONArrayRespElement.getJSONArray("image");
               int length = jArrayImage.length();

               // Each element runs in its own try, so one bad element does not stop the rest.
               for(int j = 0; j < length; j++)
               {
                  try
                  {
                  DB_cImage image = new DB_cImage();
                  // insert image in BDD
                  image.dvaInsertImage(jArrayImage.getJSONObject(j),
                		  			   _host,
                		  			   _animList, 
                		  			   P_CMainClass.sApp);
                  
                  // Receives the row id that was found or inserted, or -1 when the JSON init or
                  // the row insert failed. An exception thrown during the insert skips this call.
                  DB_cDescription.dvaUpdateDescriptions(jArrayImage.getJSONObject(j), image.mId, _host);
                  }
                  catch (Exception e)
                  {
                  }
               }
            }
            else if (json instanceof JSONObject)
            {
               JSONObject jObjectImage = _JSONArrayRespElement.getJSONObject("image");
                    // Unlike the array branch, a single object with a null or missing name is
                    // skipped entirely, descriptions included.
                    if (!jObjectImage.isNull("name"))
                    {
                    DB_cImage image = new DB_cImage();
	                 image.dvaInsertImage(jObjectImage,
	                                    _host,
	                                    _animList, 
	                                    P_CMainClass.sApp);
                DB_cDescription.dvaUpdateDescriptions(jObjectImage, image.mId, _host);

                    }
            }
        }
        catch (JSONException jException)
        {
        }
        catch (Exception e)
        {
        }
    }
    
    //---------------------------------------------------------------------------
    // Inits sArrayImageFromAnimList.
    //---------------------------------------------------------------------------
    public static void dvaInitArrayImageAL()
    {
    	// Also clears the zero-counter flag, so a new anim-list update starts with no cleanup
    	// pending.
    	sDeleteImageAnimList = false;
    	sArrayImageFromAnimList = new ArrayList<DB_cImage>();
    }
    
    //---------------------------------------------------------------------------
    // Frees sArrayImageFromAnimList.
    //---------------------------------------------------------------------------
    public static void dvaFreeArrayImageAL()
    {
    	if(sArrayImageFromAnimList!= null)
    	{
    	    sArrayImageFromAnimList.clear();
    		// After this, any insert in anim-list mode throws until dvaInitArrayImageAL runs
    		// again, because dvaKeepImage adds to this list.
    		sArrayImageFromAnimList = null;
    	}
    }
    
    //---------------------------------------------------------------------------
    // Reset sArrayImageFromAnimList.
    //---------------------------------------------------------------------------
    public static void dvaResetArrayImageAL()
    {
    	if(sArrayImageFromAnimList!= null)
    	{
    		// Keeps the list object, unlike dvaFreeArrayImageAL, so later inserts can still be
    		// recorded.
    		sArrayImageFromAnimList.clear();
    	}
    }
    
    //---------------------------------------------------------------------------
    // Inits sArrayImageFromLayer.
    //---------------------------------------------------------------------------
    public static void dvaInitArrayImageLayer()
    {
    	// Replaces any previous list, so images kept by an earlier layer update are forgotten.
    	sArrayImageFromLayer = new ArrayList<DB_cImage>();
    }
    
    //---------------------------------------------------------------------------
    // Frees sArrayImageFromLayer.
    //---------------------------------------------------------------------------
    public static void dvaFreeArrayImageLayer()
    {
    	if(sArrayImageFromLayer!= null)
    	{
    		sArrayImageFromLayer.clear();
    		sArrayImageFromLayer = null;
    	}
    }
    
    //---------------------------------------------------------------------------
    // Reset sArrayImageFromLayer.
    //---------------------------------------------------------------------------
    public static void dvaResetArrayImageLayer()
    {
    	if(sArrayImageFromLayer!= null)
    	{
    		sArrayImageFromLayer.clear();
    	}
    }
    
    //---------------------------------------------------------------------------
    // Update the image counter updates the counter and delete the useless images.
    //---------------------------------------------------------------------------
    public static void dvaUpdateNotUseImage(long _id)
    {
    	// Only one pass runs, and anim-list mode is checked first. With neither flag set, no link
    	// is touched.
    	if(sFromAnimList)
    	{
    		dvaUpdateNotUseImageAL(_id);
    	}
    	else if(sFromLayer)
    	{
    		dvaUpdateNotUseImageLayer(_id);
    	}
    }

    //---------------------------------------------------------------------------
    // Update the image counter updates the counter and delete the useless images.
    //---------------------------------------------------------------------------
    private static void dvaUpdateNotUseImageLayer(long _layerId)
    {
        // Reset to true after every link, so each link is judged on its own.
        boolean deleteImage = true;
          
          // Loads the links of this layer into DB_cHmapLI.sArrayLI, which the loop then reads by
          // index.
          DB_cHmapLI.dvaGetHmapLI(_layerId);
          int sizeArrayLI = DB_cHmapLI.sArrayLI.size();
          // The kept list must be non-null here, so dvaInitArrayImageLayer has to have run before
          // this pass.
          int sizeArrayImage = sArrayImageFromLayer.size();
          DB_cImage image;
          // on parcourt toutes les image liées au layer
          for(int i = 0 ; i < sizeArrayLI ; i++)
          {
              int j;
              // on parcourt la liste des images
              for(j = 0 ; j< sizeArrayImage ; j++)
              {
                image = sArrayImageFromLayer.get(j);
            	  // On vérifie que l'image est bien dans le tableau d'image à sauvegarder
                  if(DB_cHmapLI.sArrayLI.get(i).dvaGetImageId() == image.mId)
                  {
                           deleteImage = false;
                           break;
                  }
              }
              // j reaches sizeArrayImage only when no kept image matched. With an empty kept list,
              // every link of the layer is removed. Example: kept ids {5,7} and a link to image 9
              // give no match, so the link is deleted and image 9's counter goes from 1 to 0.
              if((j == sizeArrayImage) && deleteImage)
              {
            	  // on supprime l'image, son link et on décrémente son compteur
            	  DB_cImage imagetemp = new DB_cImage();
            	  // Loads the image row into imagetemp. If no row matches, mCounter keeps its
            	  // initial 1 and mId its initial 0.
            	  imagetemp.dvaGetImageInfo(DB_cHmapLI.sArrayLI.get(i).dvaGetImageId());
            	  int counter = imagetemp.mCounter;
            	  
            	  // suppression du lien entre le layer et l'image
            	  DB_cHmapLI.dvaDeleteHmapLI(DB_cHmapLI.sArrayLI.get(i).dvaGetId());
            	  // A counter already at 0 is left unchanged, although its link is still deleted
            	  // above.
            	  if(counter >= Cst_IMAGE_MIN_COUNTER)
            	  {
                      imagetemp.dvaUpdateImageCounter(counter-1);
                      // Reaching 0 only flags the image. The row and its file are removed later by
                      // dvaCleanUpImage.
                      if(counter-1 == 0)
                      {
                        sDelateImageLayer = true;
                      }
            	  }
              }
              deleteImage = true;
          }
    }
    //---------------------------------------------------------------------------
    // Update the image counter updates the counter and delete the useless images.
    //---------------------------------------------------------------------------
    public static void dvaUpdateNotUseImageAL(long _aniListId)
    {
        boolean deleteImage = true;
          
          // Same algorithm as dvaUpdateNotUseImageLayer, over DB_cHmapAlI.sArrayAlI and
          // sArrayImageFromAnimList. Because it is public, it can be called directly without
          // checking the mode flags.
          DB_cHmapAlI.dvaGetHmapAlI(_aniListId);
          int sizeArrayALI = DB_cHmapAlI.sArrayAlI.size();
          int sizeArrayImage = sArrayImageFromAnimList.size();
          DB_cImage image;
          // on parcourt toutes les image liées à l'animList
          for(int i = 0 ; i < sizeArrayALI ; i++)
          {
              int j;
              // on parcourt la liste des images
              for(j = 0 ; j< sizeArrayImage ; j++)
              {
                image = sArrayImageFromAnimList.get(j);
            	  // On vérifie que l'image est bien dans le tableau d'image à sauvegarder
                  if(DB_cHmapAlI.sArrayAlI.get(i).dvaGetImageId() == image.mId)
                  {
                           deleteImage = false;
                           break;
                  }
              }
              // Example: image 4 has counter 2 and is not in the kept list, so its link is
              // deleted, its counter is set to 1, and no cleanup flag is raised.
              if((j == sizeArrayImage) && deleteImage)
              {
            	  // on supprime l'image, son link et on décrémente son compteur
            	  DB_cImage imagetemp = new DB_cImage();
            	  imagetemp.dvaGetImageInfo(DB_cHmapAlI.sArrayAlI.get(i).dvaGetImageId());
            	  int counter = imagetemp.mCounter;
            	  
            	  // suppression du lien entre l'animList et l'image
            	  DB_cHmapAlI.dvaDeleteHmapAlI(DB_cHmapAlI.sArrayAlI.get(i).dvaGetId());
            	  if(counter >= Cst_IMAGE_MIN_COUNTER)
            	  {
                      imagetemp.dvaUpdateImageCounter(counter-1);
                      if(counter-1 == 0)
                      {
                          sDeleteImageAnimList = true;
                      }
            	  }
              }
              deleteImage = true;
          }
    }
  	
  	//---------------------------------------------------------------------------
    // Cleans up all the Images deleting the images from the BDD and DLM.
  	//---------------------------------------------------------------------------
	public static void dvaCleanUpImage()
	{
		// Skips the query when no pass has dropped a counter to 0. Both flags are cleared
		// afterwards, whether or not anything was deleted.
		if(sDeleteImageAnimList || sDelateImageLayer)
		{
			Cursor _c = DB_cOpenHelper.sDb.query ( "image",
			                                  T_ATTRIBUT,
			                                  "I_Counter = 0",
			                                  null,
			                                  null,            // groupby
			                                  null,            // having
			                                  null);           // orderby
			// dvaCursorToAllImage closes the cursor.
			ArrayList<DB_cImage> arrayImage = dvaCursorToAllImage(_c);
			int length = arrayImage.size();
			// on parcourt les images à supprimer
			for(int i = 0 ; i < length ; i++)
			{
				// on supprime les images de la BDD
				arrayImage.get(i).dvaDeleteImage();
				// Descriptions are removed by id even when dvaDeleteImage removed no row.
				DB_cDescription.dvaDeleteDescription(arrayImage.get(i).mId);
			}
		}
		sDeleteImageAnimList = false;
		sDelateImageLayer = false;
	}
  	
  	//---------------------------------------------------------------------------
    private int dvaDeleteImage()
    {
      // Deletes by id. The file is removed only when a row was actually deleted, and it is looked
      // up by mName as loaded from the cursor.
      int rowAffected = DB_cOpenHelper.sDb.delete("image", "I_Id=" + mId, null);
      if(rowAffected >= 1)
      {
	// on supprime les images de la DLM
	DL_cResource.dvaDeletFile(P_CMainClass.sApp, mName);
      }

      return rowAffected;
    }

      //---------------------------------------------------------------------------
  	private void dvaInsertImage(JSONObject    _jsonObject,
         	    String        _host,
         	    long          _animList,
         	    Context 	  _context)
  	{
	    boolean succedInit;

	    // Fills mName, mUrl, mIsNew and mCounter. A false result leaves the table untouched and
	    // sets mId to -1.
	    succedInit = this.dvaInitImage(_jsonObject, _host);

	    if (succedInit)
	    {
	      // Looks up the row by name and sets mExist, so both the branch below and the link insert
	      // see whether the row was already there.
	      mId = this.dvaImageExist(mName);
	      if (mId == Cst_IMAGE_DOESNT_EXIST)
	      {
	    	// l'image n'est pas encore en base
	        ContentValues valeurs = new ContentValues ();
	        valeurs.put ("I_Name", mName);
	        valeurs.put ("I_Url", mUrl);
	        // A new row starts with counter 1, which counts the link created next.
	        valeurs.put ("I_Counter", Integer.valueOf(mCounter));
	        mId = DB_cOpenHelper.sDb.insert("image", null, valeurs);
	        // A failed insert (-1) creates no link and no file, and adds nothing to the kept list.
	        if(mId != Cst_IMAGE_INSERT_ERROR)
	        {
	          if(sFromAnimList)
	          {
	        	  dvaInsertHmapAlL(_animList, _context);
	          }
	          else if(sFromLayer)
	          {
	        	  dvaInsertHmapLI(_animList, _context);
	          }
	        }
	      }
	      else
	      {
	    	  // Existing row: the counter and download decisions move to the ...New methods, which
	    	  // consult mIsNew.
	    	  if(sFromAnimList)
	          {
	        	  dvaInsertHmapAlLNew(_animList, _context);
	          }
	          else if(sFromLayer)
	          {
	        	  dvaInsertHmapLINew(_animList, _context);
	          }
	      }
	    }
	    else
	    {
	      mId = Cst_IMAGE_INSERT_ERROR;
	    }

  	}
  	
  	//---------------------------------------------------------------------------
	private void dvaInsertHmapAlLNew(long _animList, Context _context)
	{
		// When mIsNew is true, the file is rewritten from mUrl in both branches, except for
		// "void". When it is false, nothing is downloaded; only the counter and the kept list are
		// updated.
		if(mIsNew)
		{
			if(sFromAnimList)
			{
			    DB_cHmapAlI hmapAlI = new DB_cHmapAlI();
			    // mExist is true on this path, since the row was found by name.
			    long idHmapAlI = hmapAlI.dvaInsertHmapAlI(_animList, mId, mExist);
			    // Si le lien a été crée on tente de créer l'image sur la DLM
			    if(idHmapAlI != Cst_IMAGE_INSERT_ERROR)
			    {
			    	// When dvaIsExist reports true, the counter is left alone; otherwise one
			    	// reference is added, for example 2 becomes 3.
			    	if(hmapAlI.dvaIsExist())
			    	{
				    	 // sauf pour l'image "void"
                        if(!mName.equals("void"))
                        {
				            DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
                        }
                        // on garde l'image en mémoire
                        dvaKeepImage(); 
				      }
				      else
				      {
				          // on update le counter +1
				          dvaUpdateImageCounter(dvaGetCounter(mId)+1);
                          if(!mName.equals("void"))
                          {
                              DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
                          }
				          // on garde l'image en mémoire
				          dvaKeepImage();
				      }
			    }
			}
		}
		else
		{
		    // Same link and counter handling as above, but without any download.
		    DB_cHmapAlI hmapAlI = new DB_cHmapAlI();
		    long idHmapAlI = hmapAlI.dvaInsertHmapAlI(_animList, mId, mExist);
		    // Si le lien a été créé
		    if(idHmapAlI != Cst_IMAGE_INSERT_ERROR)
		    {
		    	if(hmapAlI.dvaIsExist())
		    	{
			        // on garde l'image en mémoire
			        dvaKeepImage();	
		    	}
		    	else
		    	{
			        // on update le counter +1
			        dvaUpdateImageCounter(dvaGetCounter(mId)+1);
			        // on garde l'image en mémoire
			        dvaKeepImage();
		    	}
		    }
		}
	}
  	
  	//---------------------------------------------------------------------------
  	private void dvaInsertHmapLINew(long _layer, Context _context)
  	{
  		// Layer counterpart of dvaInsertHmapAlLNew. The layer id arrives through the _animList
  		// parameter of dvaInsertImage.
  		if(mIsNew)
  		{
  			if(sFromLayer)
  			{
  			    DB_cHmapLI hmapLI = new DB_cHmapLI();
  			    long idHmapLI = hmapLI.dvaInsertHmapLI(_layer, mId, mExist);
  			    // Si le lien a été crée on tente de créer l'image sur la DLM
  			    if(idHmapLI != Cst_IMAGE_INSERT_ERROR)
  			    {
  			    	if(hmapLI.dvaIsExist())
  			    	{
  				    	 // sauf pour l'image "void"
  				          if(!mName.equals("void"))
                        {
  				            DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
  				          }
  				        // on garde l'image en mémoire
  				        dvaKeepImage(); 
  				      }
  				      else
  				      {
  				        // on update le counter +1
  				        dvaUpdateImageCounter(dvaGetCounter(mId)+1);
  				       if(!mName.equals("void"))
                      {
  				        DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
  				       }
  				        // on garde l'image en mémoire
  				        dvaKeepImage();
  				      }
  			    }
  			}
  		}
  		else
  		{
  		    DB_cHmapLI hmapLI = new DB_cHmapLI();
  		    long idHmapLI = hmapLI.dvaInsertHmapLI(_layer, mId, mExist);
  		    // Si le lien a été créé
  		    if(idHmapLI != Cst_IMAGE_INSERT_ERROR)
  		    {
  		    	if(hmapLI.dvaIsExist())
  		    	{
  			        // on garde l'image en mémoire
  			        dvaKeepImage();	
  		    	}
  		    	else
  		    	{
  			        // on update le counter +1
  			        dvaUpdateImageCounter(dvaGetCounter(mId)+1);
  			        // on garde l'image en mémoire
  			        dvaKeepImage();
  		    	}
  		    }
  		}
  	}
  	
  	//---------------------------------------------------------------------------
    private void dvaInsertHmapAlL(long _animList, Context _context)
    {
        // Called only for a row inserted just now, so its counter is already 1 and is not
        // incremented here.
        DB_cHmapAlI hmapAlI = new DB_cHmapAlI();
        long idHmapAlI = hmapAlI.dvaInsertHmapAlI(_animList, mId, mExist);
        // Si le lien a été crée on tente de créer l'image sur la DLM
        if(idHmapAlI != Cst_IMAGE_INSERT_ERROR)
        {
            // sauf pour l'image "void"
            if(!mName.equals("void"))
            {
                // The downloaded data is written under mName. An image named "void" is still
                // linked and kept but gets no file.
                DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
            }
            // on garde l'image en mémoire
            dvaKeepImage();
        }
    }

  		
  	//---------------------------------------------------------------------------
    private void dvaInsertHmapLI(long _LayerId, Context _context)
    {
        DB_cHmapLI hmapLI = new DB_cHmapLI();
        // Layer counterpart of dvaInsertHmapAlL. mExist is false here because dvaImageExist found
        // no row.
        long idHmapLI = hmapLI.dvaInsertHmapLI(_LayerId, mId, mExist);
        // Si le lien a été crée on tente de créer l'image sur la DLM
        if(idHmapLI != Cst_IMAGE_INSERT_ERROR)
        {
                 // sauf pour l'image "void"
                if(!mName.equals("void"))
                {
                    DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
                }
                // on garde l'image en mémoire
                dvaKeepImage();        
        }
    }
      
	//---------------------------------------------------------------------------
  	private void dvaKeepImage()
  	{
  		// Adds this instance to the list for the current mode, which must already be initialised.
  		// With neither flag set, nothing is kept.
  		if(sFromAnimList)
  		{
  			sArrayImageFromAnimList.add(this);
  		}
  		else if(sFromLayer)
  		{
  			sArrayImageFromLayer.add(this);
  		}
  	}
  	
  	//---------------------------------------------------------------------------
  	private int dvaUpdateImageCounter(int _counter)
  	{
  	    ContentValues valeurs = new ContentValues ();
  	    valeurs.put ("I_Counter", Integer.valueOf(_counter) );
  	    // Writes an absolute value, not a delta, to the row with id mId. It returns the number of
  	    // rows changed, or 0 if none matched.
  	    int rowsAffected = DB_cOpenHelper.sDb.update("image", valeurs, "I_Id = " +mId, null );
  		
  		return rowsAffected;
  	}
  	
  	//---------------------------------------------------------------------------
  	private boolean dvaInitImage(JSONObject _jObject, String _host)
    {
      boolean succeeded = true;

      try
      {
        // getString throws when name is missing, and getBoolean below throws when isNew is missing
        // or cannot be read as a boolean. Either case makes the init fail.
        mName = _jObject.getString("name");

        // The host prefix and the name are joined with nothing in between: host "h/" and name
        // "a.png" give "h/a.png".
        mUrl = _host + mName;
        mIsNew = _jObject.getBoolean("isNew");
        mCounter = Cst_IMAGE_MIN_COUNTER;
        // A name that could leave the resource folder fails the init. mName and mUrl are still
        // set, but nothing is stored.
        if (!dvaIsRelativeName(mName))
        {
          succeeded = false;
        }
      }
      catch (JSONException jException)
      {
        succeeded = false;
      } 
      catch (Exception e)
      {
  		  succeeded = false;
      }
      return succeeded;
    }
  	
  	//---------------------------------------------------------------------------
  	// Checks that the resource name stays below the resource folder.
  	//---------------------------------------------------------------------------
  	private static boolean dvaIsRelativeName(String _name)
  	{
  	  // Rejects null, empty and absolute names, and any name with a leading slash or backslash.
  	  if (_name == null || _name.length() == 0 || new File(_name).isAbsolute()
  	      || _name.startsWith("/") || _name.startsWith("\\"))
  	  {
  	    return false;
  	  }
  	  // Splits on both separator kinds and rejects any segment equal to "..". So "img/../x" fails,
  	  // while "a..b" passes because no segment is exactly "..".
  	  for (String part : _name.split("[/\\\\]"))
  	  {
  	    if (part.equals(".."))
  	    {
  	      return false;
  	    }
  	  }
  	  return true;
  	}

  	//---------------------------------------------------------------------------
  	private long dvaImageExist(String _name)
  	{
  	    // The name is bound as a query parameter, and only the first matching row is used.
  	    Cursor c = DB_cOpenHelper.sDb.query ("image",
                                   T_ATTRIBUT,
                                   "I_Name" + " = ?",
                                   new String[] {_name},
                                   null,            // groupby
                                   null,            // having
                                   null);           // orderby
  	    return dvaCursorToId(c);
  	}
  	
  	//---------------------------------------------------------------------------
  	// Cursor to Id of the image.
  	//---------------------------------------------------------------------------
  	private long dvaCursorToId(Cursor _c)
  	{
  	  long result;
  	  int  _count  = _c.getCount();
  	 
  	  if (_count == 0)
  	  {
  		// As a side effect, this records on the instance whether the lookup found a row.
  		mExist = false;
  	    _c.close();
  	    result = Cst_IMAGE_DOESNT_EXIST;

  	  }
  	  else
  	  {
  		_c.moveToFirst();
  	    // Column 0 is I_Id in the T_ATTRIBUT order; it is read as an int and widened to long.
  	    int id = _c.getInt(0);
  	    _c.close();
  	    mExist = true;
  	    result = id;

  	  }
  	  return result;
  	}
  	
  	//---------------------------------------------------------------------------
  	private void dvaGetImageInfo(long _id)
  	{
  	    // Loads the row with id _id into this instance's fields. When no row matches, no field
  	    // changes.
  	    Cursor c = DB_cOpenHelper.sDb.query ("image",
                                   T_ATTRIBUT,
                                   "I_Id" + " =" + _id,
                                   null,
                                   null,            // groupby
                                   null,            // having
                                   null);           // orderby
  	
  	    dvaCursorToImage(c);
  	}
  	
    //---------------------------------------------------------------------------
    // Cursor to Image.
    //---------------------------------------------------------------------------
    private void dvaCursorToImage(Cursor _c)
    {
      int _count  = _c.getCount();
      if (_count != 0)
      {
        // Only the first row is read, which is enough because the query filters on the id.
        _c.moveToFirst();

        int indexLength = T_INDEX.length;

        for(int i=0; i<indexLength;i++)
        {
          switch(T_INDEX[i])
          {
            case 0:
            {
              mId = _c.getInt(i);
              break;
            }
            case 1:
            {
              mName = _c.getString(i);
              break;

            }
            case 2:
            {
              mUrl = _c.getString(i);
              
              break;
              
            }
            case 3:
            {
          	  mCounter = _c.getInt(i);
              break;
              
            }

            default :
              break;
          }
        }
        // The cursor is closed on both branches.
        _c.close();
      }
      else
      {
        _c.close();
      }
    }
	
	//---------------------------------------------------------------------------
    // Gets the image counter
	//---------------------------------------------------------------------------
	private static int dvaGetCounter(long _id)
	{
	    // Returns the I_Counter value of the row, or 0 when no row matches.
	    Cursor c = DB_cOpenHelper.sDb.query ("image",
                                   T_ATTRIBUT,
                                   "I_Id" + " = '" + _id + "'",
                                   null,
                                   null,            // groupby
                                   null,            // having
                                   null);           // orderby
	
	    return dvaCursorToCounter(c);
	}
	//---------------------------------------------------------------------------
    // Cursor to Counter.
  	//---------------------------------------------------------------------------
  	private static int dvaCursorToCounter(Cursor _c)
  	{
  	  int  _count  = _c.getCount();
  	  int  result = 0;

  	  if (_count == 0)
  	  {
  	    _c.close();
  	  }
  	  else
  	  {
  		// Column 3 is I_Counter in the T_ATTRIBUT order.
  		_c.moveToFirst();
  		// I_Counter column
  		result = _c.getInt(3);  
  	    _c.close();  

  	  }
  	  return result;
  	}
  	
  	//---------------------------------------------------------------------------
    // Gets a list of all the Images
	//---------------------------------------------------------------------------
  	public ArrayList<DB_cImage> dvaGetAllImage()
  	{
  	    // Returns every row as new instances. An empty table gives an empty list, never null.
  	    Cursor c = DB_cOpenHelper.sDb.query ("image",
                                   T_ATTRIBUT,
                                   null,
                                   null,
                                   null,            // groupby
                                   null,            // having
                                   null);           // orderby
  	
  	    return  dvaCursorToAllImage(c);
  	}
  	
  	//---------------------------------------------------------------------------
    // Cursor to a list of all the Images.
	//---------------------------------------------------------------------------
    private static ArrayList<DB_cImage> dvaCursorToAllImage(Cursor _c)
    {
      int                 _count;
      ArrayList<DB_cImage> Images;

      _count = _c.getCount();

      if (_count != 0)
      {
        // Sized to the row count. The do-while reads the first row before calling moveToNext,
        // which is valid because the count is non-zero.
        Images = new ArrayList<DB_cImage>(_count);
        _c.moveToFirst();
        int _indexLength = T_INDEX.length;

        do {
          DB_cImage Image = new DB_cImage();

          for(int i=0; i<_indexLength;i++)
          {
            switch(T_INDEX[i])
            {
              case 0:
              {
                Image.mId = _c.getInt(i);

                break;
              }
              case 1:
              {
                Image.mName = _c.getString(i);

                break;
              }
              case 2:
              {
                Image.mUrl = _c.getString(i);

                break;
              }
              case 3:
              {
            	Image.mCounter = _c.getInt(i);

            	break;
              }
              default :
                break;
            }
          }
          Images.add(Image);
        } while(_c.moveToNext());
        _c.close();
      }
      else
      {
        _c.close();
        // An empty result yields an empty list rather than null, so callers can loop over it
        // without a check.
        Images = new ArrayList<DB_cImage>(_count);
      }
      return Images;
    }
  
}

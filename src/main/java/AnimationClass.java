/*
 * Builds and plays an image loop for the product chosen in the owning window. It asks the window's
 * server request object for comma-separated time strings and keeps two kinds of list: time-slider
 * entries, and a LoopArrayList of parallel time, image and on-screen lists. A caller loads the
 * loop times first. It then calls hasNextLoopTime and addLoopImageAndInfo in turns to fill missing
 * frames, and steps through frames with getNextLoopImageAndInfo. Frame order follows a small state
 * machine driven by the forward and reverse buttons.
 */
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

//This is the class everything animation related will be done from

public class AnimationClass
{
  private ArrayList	 timeSliderArrayList;
  private int	 iMaxImageTimesReturned;
  private Object newLoopTimeElement;
  private ArrayList  newLoopTimeArrayList;
  /**
   * iLoopArrayIdx counts frames already played in the current pass; iLoadArrayIdx is the scan and
   * insert position in the new time list while loading.
   */
  private int	 iLoopArrayIdx, iLoadArrayIdx;
  /**
   * Entry i of the time, image and on-screen lists describes the same frame, so every insert and
   * removal must touch all three in step.
   */
  private LoopArrayList 	curLoop;
  private static final int MAX_LOOP_IMAGES = 240;

  //What are loop buttons currently doing
  private static final int LOOP_BTN_STATE_STOP = 1;
  private static final int LOOP_BTN_STATE_FWD = 2;
  private static final int LOOP_BTN_STATE_RVS  = 3;
  private static final int LOOP_BTN_STATE_FWD_RVS  = 4;
  private int  iCurLoopBtnState;	//stop, fwd, rvs or fwd-rvs
  private static final int LOOP_DIR_NONE = 1;
  private static final int LOOP_DIR_FWD = 2;
  private static final int LOOP_DIR_RVS  = 3;
  private int    iLoopDirection;  //fwd or rvs
  private int	 iSkipTime,	//time in seconds from end of loop  to defer animation
		 iMaxLoopTime,	//time in seconds which bracket images in loop
		 iLoopPause;	//pause in msec at end of loop before repeating
  private double fLoopSpeed;	//number of images/second
  /**
   * Together these select one of three end-time modes, set by setMostRecent, setCurrentFrame and
   * setGrabEndTime; sEndTime is sent only when lMostRecent is false.
   */
  private boolean lMostRecent, lCurrentFrame;
  private String sEndTime;

  WebLookWin wlw;

  public AnimationClass(WebLookWin tWLW)
  {
    wlw = tWLW;

    timeSliderArrayList = new ArrayList();
    newLoopTimeArrayList = new ArrayList();
    curLoop = new LoopArrayList();
    iCurLoopBtnState = LOOP_BTN_STATE_STOP;
    iSkipTime = 0; 
    iMaxLoopTime = 3600;
    fLoopSpeed = 10.0;
    iLoopPause = 1000;
    lMostRecent = true;
    lCurrentFrame = false;
  }

  public void loadProductTimeSliderArray()
  {
    // Products of type N/A have no times, so no request is made and the list keeps its contents.
    if(wlw.rqstProdInfo.sPType.equals("N/A"))
    {
      return;
    }
    //kludge to request a large number of times
    int iMaxTimeStringReturned = 1000;
     String sRq = "POM_TIMELIST";
        String sTL = "iSendMax=" + iMaxTimeStringReturned + ",";
        sTL += "sSite=" + wlw.rqstProdInfo.sSite + ",";
	sTL += "sPName=" + wlw.actualProdInfo.sPName + ",";
	sTL += "sPType=" + wlw.actualProdInfo.sPType + ",";

    // A failed request changes nothing and shows no dialog. A null reply keeps the old slider
    // times, so the empty check below fires only if that list was already empty.
    if(wlw.servRqst.rqstStringLogoutOnError(sRq,sTL))
    {
      String tStr = wlw.servRqst.getRqstString();
      if(tStr != null)
      {
        StringTokenizer st = new StringTokenizer(tStr, ",");
        String sS;
	try
	{
          timeSliderArrayList.clear();
          while(st.hasMoreTokens())
          {
            sS = st.nextToken();
	    sS = sS.replace(' ','_');
	    // Keeps the first 20 characters of each token after blanks become underscores; tokens must
	    // be at least 20 characters long or substring throws.
	    sS = sS.substring(0,20);
            timeSliderArrayList.add(sS);
          }
        }
	catch(NoSuchElementException nsee)
	{
          nsee.printStackTrace();
	}
      }
	if(timeSliderArrayList.size() == 0)
          JOptionPane.showMessageDialog(wlw, "No times avaiable for product",
				        "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  public int getNumTimeSliderArray()
  {
     return timeSliderArrayList.size();
  }

  public String getTimeSliderArray(int i)
  {
    // Indexes past the end fall back to the first entry; a negative index or an empty list still
    // throws from get.
    if(i < timeSliderArrayList.size())
      return timeSliderArrayList.get(i).toString();
    else
      return timeSliderArrayList.get(0).toString();
  }

  public void loadProductLoopTimeArray()
  {
    if(wlw.rqstProdInfo.sPType.equals("N/A"))
    {
      return;
    }

    float fMBtest = 230400;
    double fLoopControlMB = 240;
    // The request size shrinks as the panel grows: a 640 by 360 panel gives 240/(230400/230400) =
    // 240 times, and a 1280 by 720 panel gives 240/4 = 60.
    int   iMaxTimeStringReturned = (int)(fLoopControlMB/((wlw.imagePanWid * wlw.imagePanHgt)/fMBtest));

    String sRq = "POM_TIMELIST";
    String sTL = "iSendMax=" + iMaxTimeStringReturned + ",";
        sTL += "sSite=" + wlw.rqstProdInfo.sSite + ",";
	sTL += "sPName=" + wlw.actualProdInfo.sPName + ",";
	sTL += "sPType=" + wlw.actualProdInfo.sPType + ",";
	sTL += "iSkipTime=" + iSkipTime + ",";
	sTL += "iMaxTime=" + iMaxLoopTime + ",";
	// The end time captured by setCurrentFrame or setGrabEndTime is sent only outside most-recent
	// mode.
	if(lMostRecent != true)
	{
	  sTL += "sEndYmds=" + sEndTime;
        }

    if(wlw.servRqst.rqstStringLogoutOnError(sRq,sTL))
    {
      String tStr = wlw.servRqst.getRqstString();
      // The new list is cleared before the null check, so a null reply leaves it empty and leads
      // to the dialog, flush and window-loop stop below.
      newLoopTimeArrayList.clear();

      if(tStr != null)
      {
        StringTokenizer st = new StringTokenizer(tStr, ",");
        String sS;
	try
	{
          while(st.hasMoreTokens())
          {
            sS = st.nextToken();
	    sS = sS.replace(' ','_');
	    sS = sS.substring(0,20);
            newLoopTimeArrayList.add(sS);
          }
	  // Drops already loaded frames whose times are no longer wanted before the fill loop starts.
	  removeUnusedLoopImageAndInfo();
        }
	catch(NoSuchElementException nsee)
	{
          nsee.printStackTrace();
	}
      }
        // Restarting the scan at zero and recording the count prepare the hasNextLoopTime loop.
        iLoadArrayIdx = 0;
	iMaxImageTimesReturned = newLoopTimeArrayList.size();
	if(newLoopTimeArrayList.size() == 0)
	{
          JOptionPane.showMessageDialog(wlw, "No times avaiable for product",
				        "Error", JOptionPane.ERROR_MESSAGE);
	  flushImageLoop();
          wlw.stopWinLoop();
	}
    }
  }

  //remove previously loaded images and info who's time is not in the newTimearrayList
  public void removeUnusedLoopImageAndInfo()
  {
    // Equal lists need no pruning. The index advances only when an entry is kept, because remove
    // shifts later entries down. For example, times A,B,C against a new list A,C remove B at index
    // 1, and C is then checked at index 1.
    int i;
    Object curTime;

    if(!curLoop.imageTimeArrayList.equals(newLoopTimeArrayList))
    {
      i = 0;
      while(i < curLoop.imageTimeArrayList.size())
      {
	curTime = curLoop.imageTimeArrayList.get(i);
        if(!newLoopTimeArrayList.contains(curTime))
        {
	  curLoop.imageTimeArrayList.remove(i);
          curLoop.imageArrayList.remove(i);
          curLoop.onScreenArrayList.remove(i);
	}
	else
	  i++;
      }
    }
    // This cached size bounds playback; it is refreshed here and at the end of each pass.
    curLoop.iImageArrayListSize = curLoop.imageArrayList.size();
  }

  //checking to see if a new time needs to be requested
  public boolean hasNextLoopTime(Object[] obj)
  {
    // Scans forward from iLoadArrayIdx for the first new time not yet in the loop. It returns that
    // time through obj[0] and leaves iLoadArrayIdx pointing at it, so addLoopImageAndInfo must be
    // called next to insert that frame. It returns false when the lists already match or the scan
    // reaches the end.
    boolean retFlg = false;

    if(!curLoop.imageTimeArrayList.equals(newLoopTimeArrayList))
    {
      while(iLoadArrayIdx < iMaxImageTimesReturned)
      {
        newLoopTimeElement = newLoopTimeArrayList.get(iLoadArrayIdx);
        if(!curLoop.imageTimeArrayList.contains(newLoopTimeElement))
        {
	  retFlg = true;
	  obj[0] = newLoopTimeElement;
	  break;
	}
	else
	  iLoadArrayIdx++;
      }
    }
    return(retFlg);
  }

  //adding image and info to the loop array lists
  public void addLoopImageAndInfo(Object dImage,  Object dOnScreen)
  {
    // Inserts at the scan position in all three lists and then advances it; a time already present
    // is ignored, so a repeated call adds no duplicate. iImageArrayListSize is not updated, so new
    // frames join playback only after the current pass ends.
    if(!curLoop.imageTimeArrayList.contains(newLoopTimeElement))
    {
      curLoop.imageTimeArrayList.add(iLoadArrayIdx, newLoopTimeElement);
      curLoop.imageArrayList.add(iLoadArrayIdx, dImage);
      curLoop.onScreenArrayList.add(iLoadArrayIdx, dOnScreen);
      iLoadArrayIdx++;
    }
  }
  //used when playing the loop
  public boolean getNextLoopImageAndInfo(Object[] dImageObj, Object[] dOnScreenObj)
  {
    boolean retFlg = true;
    int tIdx;
    // Forward runs from the end of the lists toward index 0, and reverse runs from index 0 upward;
    // with 5 frames, the first forward call returns index 4 and the first reverse call returns
    // index 0.
    if(iLoopArrayIdx < curLoop.iImageArrayListSize)
    {
      if(iLoopDirection == LOOP_DIR_RVS)
	tIdx = iLoopArrayIdx;
      else
	tIdx = curLoop.iImageArrayListSize - 1 - iLoopArrayIdx;
	
      dImageObj[0] = curLoop.imageArrayList.get(tIdx);
      dOnScreenObj[0] = curLoop.onScreenArrayList.get(tIdx);
      iLoopArrayIdx++;

    }else
    {
      // After the last frame, fwd-rvs mode flips the direction. The playback size then picks up
      // frames added during the pass and the position resets. A false return tells the caller the
      // pass ended without a frame.
      if(iCurLoopBtnState == LOOP_BTN_STATE_FWD_RVS)
      {
        if(iLoopDirection == LOOP_DIR_FWD)
	  iLoopDirection = LOOP_DIR_RVS;
	else
	  iLoopDirection = LOOP_DIR_FWD;
      }
      curLoop.iImageArrayListSize = curLoop.imageArrayList.size();
      resetImageLoop();
      retFlg = false;
    }
    return(retFlg);
  }

  public boolean areLoopImagesAvailable()
  {
    boolean retFlg = false;
    if(curLoop.imageArrayList.size() > 0)
      retFlg = true;
    return(retFlg);
  }

  public void resetImageLoop()
  {
    iLoopArrayIdx = 0;
  }

  public void flushImageLoop()
  {
    iLoopDirection = LOOP_DIR_NONE;
    curLoop.imageTimeArrayList.clear();
    curLoop.imageArrayList.clear();
    curLoop.onScreenArrayList.clear();
    curLoop.iImageArrayListSize = 0;
    resetImageLoop();
  }

  public int getMaxLoopImages()
  {
    return(iMaxImageTimesReturned);
  }

  public int getLoadImageIdx()
  {
    return(curLoop.imageArrayList.size());
  }

    public long getSpanInSec()
    {
      Utils utils = new Utils();
      long minTime, maxTime, span;
      int maxIdx;

      // Reads the on-screen info of the first and last frames and returns first minus last in
      // seconds; an empty loop makes get(0) throw.
      minTime = utils.getTimeInMillisFromString(((OnScreen) curLoop.onScreenArrayList.get(0)).sIngYmds); 
      maxIdx =  curLoop.onScreenArrayList.size()-1;
      maxTime = utils.getTimeInMillisFromString(((OnScreen) curLoop.onScreenArrayList.get(maxIdx)).sIngYmds); 
      
      span = (minTime-maxTime)/1000;
      return(span);
     
    }

  public void setLoopBtnStateFwd()
  {
    // STOP starts forward play. FWD or FWD_RVS stops. RVS becomes FWD_RVS and keeps the current
    // direction, so only a start from STOP sets the direction.
    switch(iCurLoopBtnState)
    {
      case LOOP_BTN_STATE_STOP:
	iCurLoopBtnState = LOOP_BTN_STATE_FWD;
	iLoopDirection = LOOP_DIR_FWD;
	break;
     case LOOP_BTN_STATE_FWD:
     case LOOP_BTN_STATE_FWD_RVS:
	iCurLoopBtnState = LOOP_BTN_STATE_STOP;
	break;

     case LOOP_BTN_STATE_RVS:
	iCurLoopBtnState = LOOP_BTN_STATE_FWD_RVS;
	break;
    } 
  }

  public void setLoopBtnStateRvs()
  {
    // Mirror of setLoopBtnStateFwd: STOP starts reverse play, FWD becomes FWD_RVS, and RVS or
    // FWD_RVS stops.
    switch(iCurLoopBtnState)
    {
      case LOOP_BTN_STATE_STOP:
	iCurLoopBtnState = LOOP_BTN_STATE_RVS;
	iLoopDirection = LOOP_DIR_RVS;
	break;
     case LOOP_BTN_STATE_FWD:
	iCurLoopBtnState = LOOP_BTN_STATE_FWD_RVS;
	break;

     case LOOP_BTN_STATE_FWD_RVS:
     case LOOP_BTN_STATE_RVS:
	iCurLoopBtnState = LOOP_BTN_STATE_STOP;
	break;
    } 
  }
  public void setLoopBtnStateStop()
  {
    iCurLoopBtnState = LOOP_BTN_STATE_STOP;
  }

  public boolean isLoopBtnStateFwd()
  {
    boolean retFlg = false;

    if(iCurLoopBtnState == LOOP_BTN_STATE_FWD)
      retFlg = true;
    return(retFlg);
  }
  public boolean isLoopBtnStateRvs()
  {
    boolean retFlg = false;

    if(iCurLoopBtnState == LOOP_BTN_STATE_RVS)
      retFlg = true;
    return(retFlg);
  }
  public boolean isLoopBtnStateFwdRvs()
  {
    boolean retFlg = false;

    if(iCurLoopBtnState == LOOP_BTN_STATE_FWD_RVS)
      retFlg = true;
    return(retFlg);
  }

  public boolean isLoopBtnStateStop()
  {
    boolean retFlg = false;

    if(iCurLoopBtnState == LOOP_BTN_STATE_STOP)
      retFlg = true;
    return(retFlg);
  }

  public int  getSkipTime()
  {
    return(iSkipTime);
  }

  public void setSkipTime(int iTime)
  {
    iSkipTime = iTime;
  }

   public int  getMaxLoopTime()
  {
    return(iMaxLoopTime);
  }

  public void setMaxLoopTime(int iTime)
  {
    iMaxLoopTime = iTime;
  }

  public int getLoopPause()
  {
    return(iLoopPause);
  }

  public void  setLoopPause(int tPause)
  {
    iLoopPause = tPause;
  }
  public double getLoopSpeed()
  {
    return(fLoopSpeed);
  }

  public void setLoopSpeed(double fSpeed)
  {
    fLoopSpeed = fSpeed;
  }

  public boolean getMostRecent()
  {
    return(lMostRecent);
  }

  public void setMostRecent()
  {
    lMostRecent = true;
    lCurrentFrame = false;
  }

  public boolean getCurrentFrame()
  {
    return(lCurrentFrame);
  }

  public void  setCurrentFrame()
  {
    lMostRecent = false;
    lCurrentFrame = true;
    // Captures the window's current product time as the loop end, which loadProductLoopTimeArray
    // sends as sEndYmds.
    sEndTime = wlw.actualProdInfo.sTime;
  }

  public void setGrabEndTime()
  {
    lMostRecent = false;
    lCurrentFrame = false;
    sEndTime = wlw.actualProdInfo.sTime;
  }

}

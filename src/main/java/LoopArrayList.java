import java.util.ArrayList;

//imageTime - time for each decoded image in the animation loop
class LoopArrayList {
  /**
   * A count held separately from the sizes of the lists below.
   */
  int iImageArrayListSize;
  ArrayList timeOffsetArrayList = new ArrayList(); //Image offset from the base image (oldest image) 
  ArrayList imageTimeArrayList = new ArrayList(); 
  ArrayList imageArrayList = new ArrayList();
  ArrayList onScreenArrayList = new ArrayList();
}

/*
 * Fills an object's fields by reflection from text. fromNameValuePair splits a comma-separated
 * list of name=value pairs and passes each pair to setClassField. setClassField finds the named
 * field among the class's own declared fields, parses the text for that field's type and sets it.
 * For names such as a.b it recurses into the nested object held in field a. fromClass copies field
 * values from one object to another of the same class.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LoadClass  {
  /**
     Sets the field named dataName in o from val. If arrays are to be
     set, they are passed as one string delimited with "|" characters.
     Fields of nested objects are named by the field name, one separator
     character and the nested field name.
*/
  private static boolean setClassField(Object o, String dataName, String val){
    boolean retVal=false;
    Class myType=null;
    String sClassName=o.getClass().getName();
    String fieldName=" ";
    // Only fields declared by the object's own class are searched, not inherited ones, and the
    // loop ends at the first field whose name matches a supported type.
    Field[] fields=o.getClass().getDeclaredFields();
    int i;
    try {
    for(i=0;i<fields.length;i++) {
      myType=fields[i].getType();
      fieldName=fields[i].getName();
      int mod=fields[i].getModifiers();
      // Only fields whose modifiers are exactly none, public, static or public static are
      // considered; private, protected, final or other combinations are passed over as if absent,
      // giving a not-found result.
      if(mod==0||mod==Modifier.PUBLIC||mod==Modifier.STATIC||
         mod==(Modifier.PUBLIC|Modifier.STATIC)) {
        if(myType==byte.class) {
          if(fieldName.equals(dataName))  {
            // Numbers are parsed with the wrapper constructors; text that does not parse throws
            // NumberFormatException, which no catch here handles, so it leaves both this method
            // and fromNameValuePair.
            fields[i].setByte(o,new Byte(val).byteValue());
            retVal=true;
            break;
          }
        }
        else if(myType==short.class) {
          if(fieldName.equals(dataName))   {
            fields[i].setShort(o,new Short(val).shortValue());
            retVal=true;
            break;
          }
        }
        else if(myType==int.class) {
          if(fieldName.equals(dataName))   {
            fields[i].setInt(o,new Integer(val).intValue());
            retVal=true;
            break;
          }
        }
        else if(myType==long.class) {
          if(fieldName.equals(dataName))  {
            fields[i].setLong(o,new Long(val).longValue());
            retVal=true;
            break;
          }
        }
        else if(myType==float.class) {
          if(fieldName.equals(dataName)) {
            fields[i].setFloat(o,new Float(val).floatValue());
            retVal=true;
            break;
          }
        }
        else if(myType==double.class) {
          if(fieldName.equals(dataName)) {
            fields[i].setDouble(o,new Double(val).doubleValue());
            retVal=true;
            break;
          }
        }
        else if(myType==int[].class) {
          if(fieldName.equals(dataName))  {
            // StringTokenizer skips empty tokens, so "1|2|3" becomes {1,2,3} and "1||3" becomes
            // {1,3}.
            StringTokenizer sarray=new StringTokenizer(val,"|");
            int[] ar=new int[sarray.countTokens()];
            int n=0;
            while(sarray.hasMoreTokens()) {
              ar[n++]=new Integer(sarray.nextToken()).intValue();
            }
            fields[i].set(o,ar);
            retVal=true;
            break;
          }
        }
        else if(myType==double[].class) {
          if(fieldName.equals(dataName))  {
            StringTokenizer sarray=new StringTokenizer(val,"|");
            double[] ar=new double[sarray.countTokens()];
            int n=0;
            while(sarray.hasMoreTokens()) {
              ar[n++]=new Double(sarray.nextToken()).doubleValue();
            }
            fields[i].set(o,ar);
            retVal=true;
            break;
          }
        }
        else if(myType==String.class) {
          if(fieldName.equals(dataName)) {
            fields[i].set(o,val);
            retVal=true;
            break;
          }
        }
        else if(myType==String[].class) {
          if(fieldName.equals(dataName))  {
            StringTokenizer sarray=new StringTokenizer(val,"|");
            String[] ar=new String[sarray.countTokens()];
            int n=0;
            while(sarray.hasMoreTokens()) {
              ar[n++]=sarray.nextToken();
            }
            fields[i].set(o,ar);
            retVal=true;
            break;
          }
        }
        else if(myType.toString().startsWith("class")) {
          String name=fields[i].getName();
          if(dataName.length()>name.length() && dataName.startsWith(name)
             && !Character.isLetterOrDigit(dataName.charAt(name.length()))) {
            String dName = dataName.substring(name.length()+1);
            if(setClassField(fields[i].get(o),dName,val))
              retVal=true;
            // The loop stops at the first prefix match even when the nested set fails, and retVal
            // then stays false.
            break;
          }
        }
        else  {
          // Printed for every unsupported field met during the scan, whether or not it is the one
          // named.
          System.out.println("Data Type Not Supported  "+myType);
        }
      }
    }
    }
    catch(IllegalAccessException iae) {
      iae.printStackTrace();
      System.out.println(iae+":\n  Class Name: "+sClassName+
                         "\n  Data Name: "+fieldName+
                         "\n  Data Type: "+myType+"\n");
      retVal=false;
    }
    return retVal;
  }

  /** Sets data in a class from a string formatted as follows:
      name=value[,name=value]
   */
  public static void fromNameValuePair(Object o,String nvPairs){
    // Pairs split on commas, so values cannot contain commas. Each pair splits at its first '=',
    // so later '=' characters stay in the value, e.g. "a=1,b.c=x=y" sets a to "1" and b.c to
    // "x=y".
    StringTokenizer st=new StringTokenizer(nvPairs,",");
    try {
      while(st.hasMoreTokens()) {
        String tok=st.nextToken();
        int ndx=tok.indexOf("=");
        // Tokens without '=' are skipped silently; names that match no field are reported, and the
        // remaining pairs are still processed.
        if(ndx!=-1) {
          //check to see if value assigned.
          boolean valAsgnedFlag=false;
          valAsgnedFlag=setClassField(o, tok.substring(0,ndx), tok.substring(ndx+1));
          if(false==valAsgnedFlag) {
            System.out.print("++Not Found in Class: ["+o.getClass().getName()+"]");
            System.out.println(" data name: ["+tok.substring(0,ndx)+"]");
          }
        }
      }
    } catch(NoSuchElementException nsee) {nsee.printStackTrace();}
  }
  /**
   * Copies each field declared by obj2's class from obj2 into obj1, so obj1 must be an instance of
   * that class. On the first inaccessible field the exception is printed and copying stops; fields
   * copied before it keep their new values.
   */
  public static void fromClass(Object obj1, Object obj2) {
    int i;
    Field[] fields=obj2.getClass().getDeclaredFields();
    try {
     for(i=0;i<fields.length;i++) {
       fields[i].set(obj1,fields[i].get(obj2));
     }
    } catch(IllegalAccessException iae) {iae.printStackTrace();}
    return;
  }
}

/*
 * Builds and sends small network packets, and also holds some array, collection and
 * time-formatting helpers. Each send method creates a Packet whose constructor takes a one-byte
 * type, writes its arguments through the packet's dataOut stream in a fixed order, and hands the
 * packet to the NetworkClient singleton's sendPacket. Write errors are caught and printed, and the
 * packet is sent anyway. The class keeps no fields, so no state is shared between calls. The
 * helpers convert arrays to lists, test membership, copy arrays into collections and size
 * collections, compute a float factorial, and turn a count of seconds into day, hour, minute and
 * second text.
 */
package app.game.table;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import app.network.NetworkClient;
import app.network.Packet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Holds only static members, so every packet is built and sent within a single call.
 */
public class SendData
{	
    
    /**
     * The order of the writes is the packet layout: an int key, then a boolean. Reordering the
     * writes changes what goes on the wire.
     */
    public static void sendIntAndFlag(int key, boolean value){
        Packet ms;
        ms = new Packet((byte) 92);
        try {
            ms.dataOut.writeInt(key);
            ms.dataOut.writeBoolean(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    public static void sendInt(int a){
        Packet ms;
        ms = new Packet((byte) 88);
        try {
            
            ms.dataOut.writeInt(a);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    /**
     * Writes an int, then one byte. This is the same layout as sendIntAndByteAlt, but under a
     * different type byte.
     */
    public static void sendIntAndByte(int key, byte value){
        Packet ms;
        ms = new Packet((byte) 93);
        try {
            ms.dataOut.writeInt(key);
            ms.dataOut.writeByte(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }

    
    public static void sendTwoBytes(byte a, byte b){
        Packet ms;
        // Type bytes here can be negative literals. Each sender's type byte must stay distinct
        // from the others' for the packets to be told apart.
        ms = new Packet((byte) -31);
        try {
            ms.dataOut.writeByte(a);
            ms.dataOut.writeByte(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }

    /**
     * The two strings are written in argument order. The log line prints only the length of the
     * first argument, never its content.
     */
    public static void sendPurchaseData(String data, String singData){
    	Packet ms;
        ms = new Packet((byte) 120);
        try {
            ms.dataOut.writeUTF(data);
            ms.dataOut.writeUTF(singData);
            System.out.println("=== BILLING : sendInAppPurchaseGoogle ==>signedData.length()="+data.length());
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    /**
     * writeShort takes an int and sends only its low 16 bits. For example, 70000 goes out as 4464.
     */
    public static void sendByteAndShort(byte byte1,int short1){
        Packet ms;
        ms = new Packet((byte) -12);
        try {
            ms.dataOut.writeByte((byte)byte1);
            ms.dataOut.writeShort(short1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    public static void sendIntValue(int a){
        Packet ms;
        ms = new Packet((byte) -27);
        try {
            ms.dataOut.writeInt(a);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    /**
     * The token is printed to standard output before the packet is built and sent.
     */
    public static void sendNotificationToken(String token){
        Packet ms;
        ms = new Packet((byte) 122);
        System.out.println("===========>>>sendNotificationToken GỬI TOKEN FMC LÊN SERVER "+ token);
        try {
            ms.dataOut.writeUTF(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    
    /**
     * The payload is two single bytes followed by a four-byte int.
     */
    public static void sendTwoBytesAndInt(byte id, byte cmdmap, int idmap){
        Packet ms;
        ms = new Packet((byte) -23);
        try {
            ms.dataOut.writeByte(id);
            ms.dataOut.writeByte(cmdmap);
            ms.dataOut.writeInt(idmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    
    public static void sendThreeBytes(byte a, byte b, byte c){
        Packet ms;
        ms = new Packet((byte) 17);
        try {
            ms.dataOut.writeByte(a);
            ms.dataOut.writeByte(b);
            ms.dataOut.writeByte(c);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
   
    
    public static void sendMessageInt(int villageID){
        Packet ms;
        ms = new Packet((byte) 91);
        try {
            ms.dataOut.writeInt(villageID);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
	
    
   /**
    * Gdx.app must already be initialized, since the platform is checked on every call. On other
    * platforms writeByte keeps only the low 8 bits of cost, so 300 is sent as 44.
    */
   public static void sendSms(int cost) {
      Packet ms = new Packet((byte) 121);
      try {
         // the desktop build always sends 1
         if(Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
            ms.dataOut.writeByte(1);
            System.out.println("SendData.sendSMS_9029 "+1);
         }else{
        	 ms.dataOut.writeByte(cost);
        	 System.out.println("SendData.sendSMS_9029 "+cost);
         }
      } catch (IOException ex) {
         ex.printStackTrace();
      }
      NetworkClient.getInstance().sendPacket(ms);
   }
   
   
   /**
    * pos goes out as a single byte, so only its low 8 bits are sent.
    */
   public static void sendTutorial(int pos){
      Packet ms;
      ms = new Packet((byte) 116);
      try {
         ms.dataOut.writeByte(pos);
         System.out.println("SendData.sendTUTORIAL "+pos);
      } catch (IOException e) {
         e.printStackTrace();
      }
      NetworkClient.getInstance().sendPacket(ms);
   }
    
	public static void sendIntPayload(int a){
        Packet ms;
        ms = new Packet((byte) 113);
        try {
           
            ms.dataOut.writeInt(a);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
	
	
    /**
     * The layout is two bytes in argument order. sendBytePairAlt and sendBytePairB use the same
     * layout under other type bytes.
     */
    public static void sendBytePair(byte a, byte b){
        Packet ms;
        ms = new Packet((byte) -11);
        try {
            ms.dataOut.writeByte(a);
            ms.dataOut.writeByte(b);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
	
    
    public static void sendIntUpdate(int update){
        Packet ms;
        ms = new Packet((byte) 50);
        try {
            ms.dataOut.writeInt(update);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    
    /**
     * Whether the result can be changed depends on the array length. Length 0 returns the shared
     * empty list and length 1 returns a singleton list; adding to either throws
     * UnsupportedOperationException. Longer arrays are copied into a new ArrayList that can grow,
     * and later writes to the array do not reach it.
     */
    public static final <T> List<T> toList(T[] array) {
    	Objects.requireNonNull(array, "$this$toList");
        switch(array.length) {
        case 0: {
            return (List) Collections.emptyList();
        }
        case 1: {
            return singletonList(array[0]);
        }
        default: {
        	Objects.requireNonNull(array, "$this$toMutableList");
            Objects.requireNonNull(array, "$this$asCollection");
            return (List)new ArrayList(Arrays.asList(array));
        }
        }
    }
    
    
    /**
     * The returned list is backed by the array. Setting an element writes through to the array,
     * and adding or removing throws, because its size is fixed.
     */
    public static final <T> List<T> asList(T[] array) {
    	Objects.requireNonNull(array, "$this$asList");
       List list = Arrays.asList(array);
       Objects.requireNonNull(list, "ArraysUtilJVM.asList(this)");
       return list;
    }
    
	 /**
	  * Returns on the first match. A null element is found by reference comparison and any other
	  * element by Objects.equals, so {"a", null} contains null at index 1 and yields true.
	  */
	 public static final <T> boolean contains(T[] array, T element) {
	    	Objects.requireNonNull(array, "$this$contains");
	        int index;
	        Objects.requireNonNull(array, "$this$indexOf");
	        int cursor = 0;
	        if(element == null) {
	            for(index = 0; index < array.length; ++index) {
	                if(array[index] == null) {
	                    return index >= 0 ? true : false;
	                }
	            }
	            // This is reached only when the scan for null found nothing, so the final return
	            // gives false.
	            index = -1;
	        }
	        else {
	            int length = array.length;

	            // The loop stops either with false once cursor reaches the length, or with a break
	            // on the first element equal to element.
	            while(true) {
	                if(cursor >= length) {
	                    index = -1;
	                    return index >= 0 ? true : false;
	                }

	                if(Objects.equals(((Object)element), ((Object)array[cursor]))) {
	                    index = cursor;
	                    break;
	                }

	                ++cursor;
	            }
	        }

	        return index >= 0 ? true : false;
	    }
	 
	 

/**
 * Splits a second count into days, hours, minutes and seconds by repeated division. For example,
 * 90061 gives 1 day, leaving 3661; then 1 hour, leaving 61; then 1 minute and 1 second, so the
 * result is "1d1h1p1s". An input of 0 gives an empty string. A negative input takes the first
 * branch, so -5 gives "-5s".
 */
public static String formatDuration(int a) {
	String HH = "";
	String MM = "";
	String SS = "";
	String dd = "";
	int ss = 0;
	int min = 0;
	int hh = 0;
	int dd2 = 0;
	if(a<60){
		ss = a;
	}else{
		// Inputs of a day or more take every step. Shorter inputs skip the larger units, which
		// stay 0 and are left out of the text.
		if(a>=86400){
			dd2 = a/(3600*24);
			a=a-dd2*60*60*24;
			hh = a/3600;
			a=a-hh*60*60;
			min = a/60;
			a=a-min*60;
			ss =a;
		}else{
			if(a>=3600){
				hh = a/3600;
				a=a-hh*60*60;
				min= a/60;
				a=a-min*60;
				ss = a;
			}else{
				if(a>=60){
					min = a/60;
					a=a-min*60;
					ss =a;
				}
			}
		}
	}
	
	// each part is left out when it is zero
	HH = ss == 0 ? "" : ss + "s";
    MM = min == 0 ? "" : min + "p";
    SS = hh == 0 ? "" : hh + "h";
    dd = dd2 == 0 ? "" : dd2 + "d";
    // Despite their names, HH holds the seconds text, MM the minutes, SS the hours and dd the
    // days. The output runs from days down to seconds, so 3600 gives "1h".
    return dd + SS + MM + HH;
	}
	
	
    /**
     * The type byte here is 0. sysType is cast to one byte and sits between the second and third
     * strings.
     */
    public static void sendStringsAndInt(String contentSMS, String phoneNumber, int sysType, String serviceId){
        Packet ms = new Packet((byte) 0);
        try {
           
            ms.dataOut.writeUTF(contentSMS);
            ms.dataOut.writeUTF(phoneNumber);
            ms.dataOut.writeByte((byte)sysType);
            ms.dataOut.writeUTF(serviceId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    
    /**
     * The byte is printed before sending, with a fixed label.
     */
    public static void sendByteMessage(byte cmd){
        Packet ms;
        ms = new Packet((byte) 76);
        try {
            ms.dataOut.writeByte(cmd);
            System.out.println("giới tinnhs "+cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    public static void sendByteOnly(byte cmd){
        Packet ms;
        ms = new Packet((byte) 26);
        try {
            ms.dataOut.writeByte(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    
 
    /**
     * Same int-then-byte layout as sendIntAndByte, under a different type byte.
     */
    public static void sendIntAndByteAlt(int key, byte value){
        Packet ms;
        ms = new Packet((byte) 20);
        try {
        	ms.dataOut.writeInt(key);
            ms.dataOut.writeByte(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    public static void sendByteSignal(byte i) {
        Packet ms = new Packet((byte) 34);
        try {
            ms.dataOut.writeByte(i);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    /**
     * The layout varies with the arguments. idItem is written only when typeItem is 1, and
     * userReceiveName only when typeGet is -1. For example, typeItem 0 with typeGet 2 sends just
     * two bytes, so the receiving side must apply the same conditions to parse it.
     */
    public static void sendOptionalFields(byte typeItem, int idItem, byte typeGet, String userReceiveName){
        Packet ms;
        ms = new Packet((byte) 71);
        try {
            ms.dataOut.writeByte((byte)typeItem);
            if(typeItem==1){
                ms.dataOut.writeInt(idItem);
            }
            ms.dataOut.writeByte((byte)typeGet);
            if(typeGet==-1){
                ms.dataOut.writeUTF(userReceiveName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
   
    public static void sendByteCode(byte code){
        Packet ms;
        ms = new Packet((byte) 47);
        try {
            ms.dataOut.writeByte(code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
   
    public static void sendBytePairAlt(byte b1, byte b2){
        Packet ms;
        ms = new Packet((byte) 19);
        try {
            ms.dataOut.writeByte((byte)b1);
            ms.dataOut.writeByte((byte)b2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }

    public static void sendBytePairB(byte b1, byte b2){
        Packet ms;
        ms = new Packet((byte) -16);
        try {
            ms.dataOut.writeByte((byte)b1);
            ms.dataOut.writeByte((byte)b2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
   
    
    /**
     * posCloud is written before posSpot, the reverse of the parameter order. Swapping the
     * arguments at a call site swaps the two bytes on the wire.
     */
    public static void sendCatchWorm(byte posSpot,byte posCloud){
        Packet ms;
        ms = new Packet((byte) 22);
        try {
            
            ms.dataOut.writeByte((byte)posCloud);
            ms.dataOut.writeByte((byte)posSpot);
            System.out.println("SendData.sendCATCH_WORM posCloud "+ posCloud+" pospot "+posSpot);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    } 
    
   
    /**
     * The string is written with writeUTF, so it carries its own length prefix.
     */
    public static void sendString(String accLogin) {
        Packet ms;
        ms = new Packet((byte) -28);
        try {
            ms.dataOut.writeUTF(accLogin);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
    
    
    
/**
 * Same conditional layout as sendOptionalFields, under a different type byte.
 */
public static void sendOptionalFieldsAlt(byte typeItem, int idItem, byte typeGet, String userReceiveName){
    Packet ms;
    ms = new Packet((byte) -10);
    try {
        ms.dataOut.writeByte((byte)typeItem);
        if(typeItem==1){
            ms.dataOut.writeInt(idItem);
        }
        ms.dataOut.writeByte((byte)typeGet);
        if(typeGet==-1){
            ms.dataOut.writeUTF(userReceiveName);
        }
    } catch (IOException e) {
        e.printStackTrace();
    }
    NetworkClient.getInstance().sendPacket(ms);
}
    
   /**
    * The layout is one byte, then one boolean.
    */
   public static void sendByteAndFlag(byte heroBattleClientID, boolean isHeadHit) {
       Packet ms;
        ms = new Packet((byte)68);
        
        try {
            ms.dataOut.writeByte((byte)heroBattleClientID);
            ms.dataOut.writeBoolean(isHeadHit);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetworkClient.getInstance().sendPacket(ms);
    }
   
   public static void sendByteValue(byte villageID){
       Packet ms;
       ms = new Packet((byte)126);
       try {
            ms.dataOut.writeByte(villageID);
       } catch (IOException e) {
           e.printStackTrace();
       }
       NetworkClient.getInstance().sendPacket(ms);
    }
   
   	/**
   	 * Sends a packet that has a type byte and no payload. sendEmptyMessage2 through 9 do the same
   	 * and differ only in the type byte.
   	 */
   	public static void sendEmptyMessage1() {
   		Packet ms;
   		ms = new Packet((byte) -18);
   		NetworkClient.getInstance().sendPacket(ms);
   	}
   	
   	public static void sendEmptyMessage2() {
   		Packet ms;
   		ms = new Packet((byte) -13);
   		NetworkClient.getInstance().sendPacket(ms);
   	}
   	
   	public static void sendEmptyMessage3() {
   		Packet ms;
   		ms = new Packet((byte) 104);
   		NetworkClient.getInstance().sendPacket(ms);
   	}
   	
   	public static void sendEmptyMessage4(){
   		Packet ms;
   		ms = new Packet((byte) 81);
   		NetworkClient.getInstance().sendPacket(ms);
   	}
   	
   	public static void sendEmptyMessage5(){
   		Packet ms;
   		ms = new Packet((byte) 125);
   		NetworkClient.getInstance().sendPacket(ms);
   	}
   	
    /**
     * Accepts exactly one element. An empty array throws NoSuchElementException, and two or more
     * elements throw IllegalArgumentException.
     */
    public static final char single(char[] array) {
    	Objects.requireNonNull(array, "$this$single");
        switch(array.length) {
        case 0: {
            throw new NoSuchElementException("Array is empty.");
        }
        case 1: {
        	return array[0];
        }
        default: {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        }
    }
    
   /**
    * Adds the elements in index order and returns the same destination it was given. Duplicates
    * and nulls are kept or dropped according to the destination's own add rules; a Set, for
    * example, keeps one copy.
    */
   public static final <T, C extends Collection<? super T>> C toCollection(T[] array, C destination) {
       Objects.requireNonNull(array, "$this$toCollection");
       Objects.requireNonNull(((Object)destination), "destination");
       int length = array.length;
       int index = 0;
       while(index < length) {
           destination.add(array[index]);
           ++index;
       }

       return destination;
    }
   
   /**
    * Reports the size only when the iterable is a Collection. Otherwise it returns defaultSize
    * without iterating, so the result is not a real count for other iterables.
    */
   public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
       Objects.requireNonNull(iterable, "$this$collectionSizeOrDefault");
       return iterable instanceof Collection ? ((Collection)iterable).size() : defaultSize;
    }
   
   /**
    * Recursion depth equals num. Any num of 1 or less, including negatives, gives 1. Results are
    * exact only up to 13!: from 14! the float product is rounded, and from 35! it overflows to
    * Infinity.
    */
   public static float factorial(int num) {
       if(num <= 1) {
           return 1f;
       }

       float resul =  num*(factorial(num - 1));
       return resul;
   }
   
   public static String formatClock(int a2) {
		String SS = "";
		String MM = "";
		String HH = "";
		String dd = "";

		int i, j, k, m;
		// Each branch fills days m, hours k, minutes j and seconds i. Shorter inputs set the
		// larger units to 0. A negative input falls to the last branch unchanged.
		if (a2 >= 86400) {
			m = (int) a2 / (24 * 60 * 60);
			a2 = a2 - m * 24 * 60 * 60;
			k = (int) a2 / (60 * 60);
			a2 = a2 - k * 60 * 60;
			j = (int) a2 / 60;
			a2 = a2 - j * 60;
			i = a2;
		} else if (a2 < 86400 && a2 >= 3600) {
			m = 0;
			k = (int) a2 / (60 * 60);
			a2 = a2 - k * 60 * 60;
			j = (int) a2 / 60;
			a2 = a2 - j * 60;
			i = a2;
		} else if (a2 < 3600 && a2 >= 60) {
			m = 0;
			k = 0;
			j = (int) a2 / 60;
			a2 = a2 - j * 60;
			i = a2;
		} else {
			m = 0;
			k = 0;
			j = 0;
			i = a2;
		}

		// cong them so 0
		HH = "" + i;
		MM = "" + j;
		SS = "" + k;
		dd = "" + m;
		// Only one-character parts get a leading zero, so 5 becomes "05". Values of two or more
		// characters, such as days above 99 or "-5", stay as they are.
		if (HH.length() == 0) {
			HH = "00";
		} else if (HH.length() == 1) {
			HH = "0" + i;
		}

		if (MM.length() == 0) {
			MM = "00";
		} else if (MM.length() == 1) {
			MM = "0" + j;
		}

		if (SS.length() == 0) {
			SS = "00";
		} else if (SS.length() == 1) {
			SS = "0" + k;
		}

		if (dd.length() == 0) {
			dd = "00";
		} else if (dd.length() == 1) {
			dd = "0" + m;
		}

		// At most two units follow the day count. When hours are present the seconds are dropped;
		// otherwise minutes and seconds are shown. For example, 3725 has k=1, j=2, i=5 and gives
		// "01h02p", while 125 gives "02p05s" and 7 gives "07s".
		if (m == 0) {
			if (k == 0 && j == 0) {
				return HH + "s";
			} else {
				if (k != 0) {
					return SS + "h" + MM + "p";
				} else {
					return MM + "p" + HH + "s";
				}
			}
		} else {
			if (k == 0 && j == 0) {
				return dd + "d" + HH + "s";
			} else {
				if (k != 0) {
					return dd + "d" + SS + "h" + MM + "p";
				} else {
					return dd + "d" + MM + "p" + HH + "s";
				}
			}
		}
	}

   	public static void sendEmptyMessage6(){
   		Packet ms;
   		ms = new Packet((byte) 102);
   		NetworkClient.getInstance().sendPacket(ms);
   	} 
   	
   	/**
   	 * Returns an immutable one-element list. The null check after the call cannot fail, because
   	 * Collections.singletonList returns a list even for a null element.
   	 */
   	public static final <T> List<T> singletonList(T element) {
       List list = java.util.Collections.singletonList(element);
       Objects.requireNonNull(list, "java.util.Collections.singletonList(element)");
       return list;
    }
   	
   	/**
   	 * Returns a capacity large enough to hold size entries at a 0.75 load factor. Sizes 0 to 2
   	 * just add one; below 2^30 the result is size/0.75+1 truncated, so 12 gives 17. Sizes of 2^30
   	 * or more give Integer.MAX_VALUE, and negative sizes come back unchanged.
   	 */
   	public static final int newCapacity(int size) {
   	       if(size >= 0) {
   	           if(size < 3) {
   	        	   size = size + 1;
   	           }
   	           else if(size < 1073741824) {
   	        	   size = ((int)(((float)size) / 0.75f + 1f));
   	           }
   	           else {
   	        	   size = 2147483647;
   	           }
   	       }

   	       return size;
   	   }
   	
   	public static void sendEmptyMessage7(){
        Packet ms;
        ms = new Packet((byte) 48);
        NetworkClient.getInstance().sendPacket(ms);
    }
   	
   	public static void sendEmptyMessage8(){
        Packet ms;
        ms = new Packet((byte) 45);
        NetworkClient.getInstance().sendPacket(ms);
    }
   	
   public static void sendEmptyMessage9(){
	   Packet ms;
       ms = new Packet((byte) 84);
       NetworkClient.getInstance().sendPacket(ms);
   }
   	
}

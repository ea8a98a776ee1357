package com.altazo.playfield.session;

import java.util.Calendar;
import java.util.Locale;

public class StopWatch {

	long startTime = 0;
    
    public StopWatch() {
    }

    /**
     * Constructs and starts an empty stop watch
     * @return the started stop watch
     */
    public static StopWatch startedStopWatch() {
        StopWatch watch = new StopWatch();
        watch.start();
        return watch;
    }
    
    /**
     * Returns the elapsed time in seconds since the last reset() call
     * @return elapsed time in seconds as a float
     */
    public float elapsedSeconds() {
        long elapsed = elapsedTime();
        float elapsedSeconds = elapsed / 1000.0f;
        return elapsedSeconds;
    }
    
    /**
     * Returns the raw milleseconds that have elapsed since the reset()
     * @return elapsed time ms since reset
     */
    public long elapsedTime() {
        Calendar currentTime =  Calendar.getInstance(Locale.getDefault());
        long currentTime_ms = currentTime.getTimeInMillis();
        long elapsedTime_ms = currentTime_ms - startTime;
        
        return elapsedTime_ms;
    }
    
    /**
     * Resets the stop watch so that future calls to elapsedTime() will calculate the difference in time from the last time it was reset
     */
    public void reset() {
        Calendar startCal =  Calendar.getInstance(Locale.getDefault());
        startTime = startCal.getTimeInMillis();
    }
    
    /**
     * Starts the stop watch and resets the start time
     */
    public void start() {
        reset();
    }
        
    /**
     * XORs each character with 0x38 or 0x39, alternating from the last character backwards.
     */
    public static String xorDecode(String input){
   	   String output;
   	   char[] cinput=new char[input.length()];
   	   int c;
   	   int i;
   	   
   	   for (i=input.length()-1;i>=0;i-- ){
   	       c=(int)input.charAt(i);
   		   c=c^(0x38 + ((input.length()-1-i)%2));
   		   cinput[i]=(char)c;
   	   }
   	   
   	   output=new String(cinput);
   	   return output;
   	}
    
    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}

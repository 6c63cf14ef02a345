/*
 * Static wrappers over JDK calls for time, array copying, thread monitors, host lookup, map and
 * Vector access, file checks and stream reading. The network lookups turn their JDK exceptions
 * into NetworkException.
 */
package SelneNor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Vector;

class JavaUtils {

   public static long nowMillis() {
      return System.currentTimeMillis();
   }

   public static void copyBytes(byte[] src, int srcOff, byte[] dst, int dstOff, int n) {
      // System.arraycopy copies overlapping ranges within one array correctly, as though through a
      // temporary copy.
      System.arraycopy(src, srcOff, dst, dstOff, n);
   }

   public static Thread currentThread() {
      return Thread.currentThread();
   }

   public static void notifyAllOn(Object monitor) {
      monitor.notifyAll();
   }

   /**
    * An interrupt ends the wait early and the thread's interrupt flag is set again; a spurious
    * wakeup also returns early.
    */
   public static void waitOn(Object monitor, int ms) {
      try {
         // The caller must hold the monitor's lock, or wait throws IllegalMonitorStateException;
         // an ms of 0 waits until notified, with no time limit.
         monitor.wait((long)ms);
      } catch (InterruptedException ex) {
         Thread.currentThread().interrupt();
      }

   }

   public static String localHostName() throws NetworkException {
      try {
         return InetAddress.getLocalHost().getHostName();
      } catch (UnknownHostException ex) {
         throw new NetworkException(ex);
      }
   }

   public static boolean isIpv6(InetAddress addr) {
      return addr instanceof Inet6Address;
   }

   public static InetAddress resolveAddress(String hostname, boolean preferIpv6) {
      InetAddress[] addresses = null;

      try {
         // Any failure, including an unknown host, is wrapped in NetworkException.
         addresses = InetAddress.getAllByName(hostname);
      } catch (Exception ex) {
         throw new NetworkException(ex);
      }

      for(int i = 0; i < addresses.length; ++i) {
         // Only addresses of the requested family qualify, taken in the order getAllByName returns
         // them; with preferIpv6 false and results [IPv6, IPv4], index 1 is returned, and there is
         // no fallback to the other family.
         if(preferIpv6 && isIpv6(addresses[i]) || !preferIpv6 && !isIpv6(addresses[i])) {
            return addresses[i];
         }
      }

      throw new NetworkException(0, "Could not detect an IPv" + (preferIpv6?"6":"4") + " address for hostname \"" + hostname + "\".");
   }

   public static Object mapGet(Map map, Object key) {
      return map.get(key);
   }

   public static void mapPut(Map map, Object key, Object value) {
      map.put(key, value);
   }

   public static int indexOf(Vector vector, Object element) {
      return indexOfFrom(vector, element, 0);
   }

   public static int indexOfFrom(Vector vector, Object element, int i) {
      for(; i < vector.size(); ++i) {
         Object item = vector.get(i);
         // Two nulls match, otherwise equals decides; a start index past the end gives -1.
         if(item == null && element == null || item != null && item.equals(element)) {
            return i;
         }
      }

      return -1;
   }

   public static int lastIndexOf(Vector vector, Object element) {
      for(int i = vector.size() - 1; i >= 0; --i) {
         Object item = vector.get(i);
         if(item == null && element == null || item != null && item.equals(element)) {
            return i;
         }
      }

      return -1;
   }

   public static int mapSize(Map map) {
      return map.size();
   }

   public static boolean fileExists(String fname) {
      return (new File(fname)).exists();
   }

   public static BufferedReader toReader(InputStream is) {
      // InputStreamReader here decodes with the platform default charset.
      return new BufferedReader(new InputStreamReader(is));
   }
}

/*
 * Finds a public method on targetClass by name and parameter count, caching the first match for
 * each name-and-count key. A leading NodeCursor parameter is left out of the count.
 */
package SelneNor;

import java.lang.reflect.Method;
import java.util.Hashtable;

class MethodLookup {

    public String prefix;

    public Class targetClass;

    public String lookupName;

    /**
     * Created on the first findMethod call; keys take the form "name:2".
     */
    private Hashtable methodCache = null;

    public Method findMethod(String methodName, String[] filterTypes)
    {
        if (methodCache == null)
            methodCache = new Hashtable();

        if (targetClass == null)
            return null;

        // Only the length of filterTypes goes into the key, so two calls with the same name and
        // count but different types share one cached method.
        String cacheKey = methodName + ":" + filterTypes.length;
        if (methodCache.containsKey(cacheKey))
        {
            return (Method) methodCache.get(cacheKey);
        }

        Method[] methods = targetClass.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            if (method.getName().equals(methodName))
            {
                Class[] paramTypes = method.getParameterTypes();
                int argsLenToCheck = paramTypes.length;
                // a leading cursor parameter is supplied by the caller, not by the arguments
                if (paramTypes.length >= 1 &&
                    paramTypes[0].equals(NodeCursor.class))
                {
                    argsLenToCheck--;
                }

                if (argsLenToCheck == filterTypes.length)
                {
                    methodCache.put(cacheKey, method);
                    return method;
                }
            }
        }

        // A miss is not cached, so an unmatched name is rescanned on every call.
        return null;
    }
}

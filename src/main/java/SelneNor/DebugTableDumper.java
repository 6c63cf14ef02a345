package SelneNor;

public class DebugTableDumper implements RequestListener{

  @Override
  public void onRequest(ConnectionContext context, Keyword tag){
    String debug = context.options.mode;
    // Dumps input, dynamic data and bind variables only when mode is exactly "debug". A dump
    // failure does not interrupt the request.
    if((debug != null) && debug.equals("debug")){
      RssData data = context.getInput();
      RssData dynamicData = context.getDynamicData();
      RssData bindVars = context.getBindVars();
      try{
        context.dumpItem(data);
        context.dumpItem(dynamicData);
        context.dumpItem(bindVars);
      } catch(RegistryException re){}
    }
  }

  @Override
  public void onResponse(ConnectionContext context, Keyword tag){}

  @Override
  public void onError(ConnectionContext context, Keyword tag, RegistryException e){}

  }

// Backend stand-in (test code): one endpoint of the stand-in server.
package stubserver;

import com.google.gson.JsonObject;

public interface Route { JsonObject handle(Req req) throws Exception; }

// Backend stand-in (test code): an area's endpoints, put as "controller/action" (lower case) → Route.
package stubserver;

public interface Api { void routes(java.util.Map<String, Route> r); }

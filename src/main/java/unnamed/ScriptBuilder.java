/*
 * Builds a javascript: URL string. The name and method are pasted into the script as they are, so
 * both must be valid JavaScript identifiers.
 */
package unnamed;

/** Scripts the simple web page runs in its page. */
public final class ScriptBuilder {
    private ScriptBuilder() {
    }

    // every picture of the page hands its address to window.<name>.<method> when tapped
    public static String buildCall(String name, String method) {
        return "javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window." + name + "." + method + "(this.src);};}})()";
    }
}

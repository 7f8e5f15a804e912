/*
 * Logs a user in through WebLogic's security services and runs the servlet request as the
 * resulting subject. It also classifies attribute names as file or directory locations and checks
 * whether a command names a tree.
 */
package zentavia.webapp.framework.impl;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

import weblogic.security.SimpleCallbackHandler;
import weblogic.security.services.Authentication;
import weblogic.servlet.security.ServletAuthentication;

import zentavia.framework.FrameworkConstants;
import zentavia.framework.ZentaViaServiceException;
import zentavia.wlst.WLSTConstants;

public class WebAppHandlerHelper implements FrameworkConstants, WLSTConstants {
    
    public void authenticateRequest( String userLogin, String password,
                                    HttpServletRequest webRq ) throws
                 ZentaViaServiceException {
        // Any failure from login or runAs, including rejected credentials, is rethrown as
        // ZentaViaServiceException with the same message and cause.
        try {
            Subject subject = Authentication.login( new SimpleCallbackHandler( userLogin, password ) );
            ServletAuthentication.runAs( subject, webRq );
        } catch (Exception e) {
            throw new ZentaViaServiceException( e.getMessage(), e );
        }
    }
    
    public boolean isLocation( String attr ) {
        boolean ret = false;
        // The checks are case-sensitive except the MBEANPATH test, and attr must not be null
        // because indexOf would throw NullPointerException. Example: "LogFileName" has no
        // enabled/disabled text and no MBEANPATH, and it contains "File", so the result is true.
        // "MBeanPath" contains "Path", but its upper-cased form contains MBEANPATH, so the result
        // is false. "FileEnabled" is false because of the enabled filter.
        if (( attr.indexOf( "Enabled" ) == -1 )
                && ( attr.indexOf( "enabled" ) == -1 )
                && ( attr.indexOf( "disabled" ) == -1 )
                && ( attr.indexOf( "Disabled" ) == -1 )) {

            if (attr.toUpperCase().indexOf( "MBEANPATH" ) != -1) {

                return ret;
            }

            if (( attr.indexOf( "path" ) != -1 )
                    || ( attr.indexOf( "Path" ) != -1 )
                    || ( attr.indexOf( "File" ) != -1 )
                    || ( attr.indexOf( "file" ) != -1 )
                    || ( attr.indexOf( "dir" ) != -1 )
                    || ( attr.indexOf( "Dir" ) != -1 )) {

                ret = true;
            }
        }
        return ret;
    }
    
     public boolean isTreeCommand( String command ) {
        // trees comes from the implemented constants interfaces, since this class has no
        // superclass fields. A command counts only if it maps to a non-null value there.
        if (trees.get( command ) != null)
            return true;
        else
            return false;
    }
}

/*
 * Verifies TLS hostnames by taking the first peer certificate, logging its subject and passing
 * host and certificate to CertificateUtils.checkHost. Success resets CertificateSession, while an
 * SSLException is logged and turns into a false result.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            X509Certificate x509Certificate = (X509Certificate) session.getPeerCertificates()[0];
            SslLogger.e("", "verify: certificate is : "+x509Certificate.getSubjectDN().getName());
            CertificateUtils.checkHost(host, x509Certificate, false);
            CertificateSession.reset();
            return true;
        } catch (SSLException e) {
            SslLogger.d("", "SSLException : " + e.getMessage());
        }
        return false;
    }
}

/*
 * Resolves domain names by querying a fixed DNS server over HTTP and turning its text reply into
 * DnsData records. One of two static factories configures an instance: the HTTPS one sends the
 * domains and a token as plain query parameters, the other encrypts the comma-joined domains with
 * AES-CBC or DES-ECB and decrypts the reply with the same key. resolve builds the URL, performs a
 * GET, then hands the body to parseResponse, which calls parseDnsData for each record; lookup is
 * the single-domain shortcut. Errors are logged and turned into an empty list.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@NBSInstrumented
public final class TencentHttpDns implements DnsProvider {
    /**
     * Both hosts are set once in the static initializer; getServerHost returns BACKUP_SERVER for
     * HTTPS instances and PRIMARY_SERVER otherwise.
     */
    public static final String BACKUP_SERVER;
    public static final String PRIMARY_SERVER;
    /**
     * Sent as the token query parameter on HTTPS requests and replaced by *** in the logged URL.
     */
    public String token;
    /**
     * Sent as the id parameter of encrypted queries; createAesInstance sets it to null.
     */
    public String accountId;
    /**
     * Its UTF-8 bytes are used directly as the AES key, so their count must be a valid AES key
     * size such as 16, 24 or 32, or cipher.init throws.
     */
    public String aesKey;
    public String desKey;
    /**
     * Chooses AES over DES in encrypt, decrypt and the alg parameter; only createAesInstance with
     * a non-empty key sets it.
     */
    public boolean useAes;
    /**
     * Chooses between the token-bearing HTTPS query and the encrypted HTTP query, and between the
     * two server hosts.
     */
    public boolean useHttps;
    /**
     * Used as both connect and read timeout; each factory overwrites this default.
     */
    public int timeoutMillis = 2000;

    /**
     * Instances come only from the two static factories.
     */
    private TencentHttpDns() {
    }

    @Override
    public final int getPriority() {
        return 2;
    }

    /**
     * Sends the one domain through resolve and returns the first parsed record, or null when the
     * result is null or empty.
     */
    @Override
    public final DnsData lookup(String domain) {
        List<DnsData> resolved = resolve(Collections.singletonList(domain));
        if (resolved == null || resolved.isEmpty()) {
            return null;
        }
        return resolved.get(0);
    }

    /**
     * Builds a plain-HTTP instance whose queries and replies are encrypted. toMillis on
     * MILLISECONDS returns its input unchanged, so a timeout of 1500 gives timeoutMillis 1500; the
     * 2000 fallback applies only if the conversion throws. With an empty key useAes stays false,
     * so encrypt and decrypt take the DES branch with desKey.
     */
    @NonNull
    public static TencentHttpDns createAesInstance(int timeout, @NonNull String key) {
        int millis;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long timeoutValue = (long) timeout;
        try {
            millis = (int) timeUnit.toMillis(timeoutValue);
        } catch (Exception e) {
            ErrorLogger2.error("TencentDns", e.getMessage());
            millis = 2000;
        }
        TencentHttpDns tencentHttpDns = new TencentHttpDns();
        tencentHttpDns.useHttps = false;
        tencentHttpDns.accountId = null;
        tencentHttpDns.aesKey = key;
        tencentHttpDns.desKey = null;
        tencentHttpDns.timeoutMillis = millis;
        if (!TextUtils.isEmpty(key)) {
            tencentHttpDns.useAes = true;
        }
        return tencentHttpDns;
    }

    /**
     * Builds an instance that queries over HTTPS with the token in the URL; resolve never calls
     * encrypt or decrypt when useHttps is true, so no key is set here.
     */
    @NonNull
    public static TencentHttpDns createHttpsInstance(int timeout, @NonNull String token) {
        int millis;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long timeoutValue = (long) timeout;
        try {
            millis = (int) timeUnit.toMillis(timeoutValue);
        } catch (Exception e) {
            ErrorLogger2.error("TencentDns", e.getMessage());
            millis = 2000;
        }
        TencentHttpDns tencentHttpDns = new TencentHttpDns();
        tencentHttpDns.useHttps = true;
        tencentHttpDns.token = token;
        tencentHttpDns.timeoutMillis = millis;
        return tencentHttpDns;
    }

    /**
     * TextUtils.isEmpty(null) returns true, so the early return is never taken and the host
     * depends only on useHttps; parseDnsData also stores this host as each record's source.
     */
    public final String getServerHost() {
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        return this.useHttps ? BACKUP_SERVER : PRIMARY_SERVER;
    }

    /**
     * The whole list goes out in one request: for example [a.com, b.com] becomes a.com,b.com in
     * the dn parameter, either as is next to the token or encrypted next to the alg and id
     * parameters.
     */
    @Override
    public final List<DnsData> resolve(List<String> list) {
        ErrorLogger2.debug("TencentDns", ">> start load Tencent HttpDns");
        String requestUrl = null;
        if (this.useHttps) {
            String domains = joinDomains(list);
            // A null or empty list gives no domains, leaves requestUrl null and returns an empty
            // list without a request.
            if (!TextUtils.isEmpty(domains)) {
                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                sb.append(getServerHost());
                sb.append("/d?dn=");
                sb.append(domains);
                sb.append("&token=");
                requestUrl = StringLogUtils.joinThree(sb, this.token, "&ttl=1");
            }
        } else {
            String domains = joinDomains(list);
            // encrypt throws on a null domain string or an unusable key; the error is logged and
            // requestUrl stays null.
            try {
                String encrypted = encrypt(domains);
                StringBuilder sb = new StringBuilder();
                sb.append("http://");
                sb.append(getServerHost());
                sb.append("/d?dn=");
                sb.append(encrypted);
                sb.append("&ttl=1");
                sb.append("&alg=");
                sb.append(this.useAes ? "aes" : "des");
                sb.append("&id=");
                sb.append(this.accountId);
                requestUrl = sb.toString();
            } catch (Exception e) {
                ErrorLogger2 logHelper = ErrorLogger2.logger;
                logHelper.log(3, "TencentDns", "getHttpQueryUrl error!", e);
            }
        }
        if (requestUrl == null) {
            return Collections.emptyList();
        }
        // The token is masked so that it does not end up in the log.
        String loggedUrl = this.useHttps && !TextUtils.isEmpty(this.token)
                ? requestUrl.replace(this.token, "***") : requestUrl;
        ErrorLogger2.debug("TencentDns", ">> request url:" + loggedUrl);
        try {
            URL url = new URL(requestUrl);
            // Only http and https URLs are opened; any other scheme is logged and yields an empty
            // list.
            if (!url.getProtocol().equalsIgnoreCase("http") && !url.getProtocol().equalsIgnoreCase("https")) {
                String message = "The url: <" + loggedUrl + "> is invalid.";
                ErrorLogger2 logHelper = ErrorLogger2.logger;
                logHelper.log(6, "TencentDns", message, null);
                return Collections.emptyList();
            }
            // The connection goes through the instrumentation wrapper before the timeouts and the
            // GET method are set on it.
            HttpURLConnection httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            httpURLConnection.setConnectTimeout(this.timeoutMillis);
            httpURLConnection.setReadTimeout(this.timeoutMillis);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            // Only status 200 is read; any other code falls through to the empty list at the end.
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Copies the body in 1024-byte chunks until read returns -1, then decodes the
                // collected bytes as UTF-8.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byteArrayOutputStream.close();
                inputStream.close();
                String response = byteArrayOutputStream.toString("UTF-8");
                // Plain HTTP responses are encrypted with the same key as the query.
                if (!this.useHttps) {
                    response = decrypt(response);
                }
                ErrorLogger2.debug("TencentDns", ">> response:" + response);
                // Decryption and parsing run inside this try, so a bad cipher text or a
                // non-numeric TTL discards the whole reply and returns an empty list.
                return parseResponse(response, list);
            }
            ErrorLogger2.debug("TencentDns", ">> response is failed !");
        } catch (Exception e) {
            ErrorLogger2.logger.log(3, "TencentDns", ">> response is failed with exception !", e);
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }

    /**
     * With one requested domain the whole body is that domain's record and the name comes from the
     * request; with several, each line supplies its own name, and lines that do not split into
     * exactly two parts are skipped. A null or empty body gives an empty list.
     */
    public final List parseResponse(String response, List domains) {
        if (response == null || response.length() == 0) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        if (domains.size() == 1) {
            DnsData dnsData = parseDnsData((String) domains.get(0), response);
            if (dnsData != null) {
                arrayList.add(dnsData);
            }
        } else {
            // One line per domain, in the form "<domain>.:<record>".
            for (String line : response.split("\n")) {
                // split takes a regular expression, so the dot matches any character before the
                // colon; the line a.com.:ipA,60 splits into a.com and ipA,60.
                String[] parts = line.split(".:");
                if (parts.length == 2) {
                    DnsData dnsData = parseDnsData(parts[0], parts[1]);
                    if (dnsData != null) {
                        arrayList.add(dnsData);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Example: domain a.com with record ipA;ipB,60 gives ips [ipA, ipB] and TTL 60, stamped with
     * the current time. A record without exactly one comma gives null.
     */
    public final DnsData parseDnsData(String domain, String record) {
        if (record == null || record.length() == 0) {
            return null;
        }
        // Record form: "<ip;ip;...>,<ttl>"; "0" means no address.
        String[] split = record.split(",");
        if (split.length != 2) {
            return null;
        }
        String ips = split[0];
        String ttl = split[1];
        if (ips == null || ips.equals("0")) {
            return null;
        }
        DnsData.Builder builder = new DnsData.Builder(domain);
        builder.type = 2;
        // Integer.parseInt throws NumberFormatException on a non-numeric TTL; resolve catches it.
        builder.setTtl(Integer.parseInt(ttl));
        builder.createTime = System.currentTimeMillis();
        builder.ips = Arrays.asList(split[0].split(";"));
        builder.source = getServerHost();
        return new DnsData(builder);
    }

    /**
     * Puts a comma before each domain and drops the first character: [a.com, b.com] gives
     * ,a.com,b.com and then a.com,b.com. Null or empty input returns null.
     */
    public static String joinDomains(List list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String domain : (List<String>) list) {
            sb.append(",");
            sb.append(domain);
        }
        return sb.substring(1);
    }

    /**
     * Encrypts the UTF-8 bytes, passes the result through ByteCodec.encode and returns the encoded
     * bytes as a UTF-8 string for the dn parameter. The AES branch draws a new 16-byte IV from
     * DesKeyUtil.RANDOM on each call; the DES branch uses ECB with no IV and gets its key from
     * DesKeyUtil.toDesKey.
     */
    public final String encrypt(String plain) throws Exception {
        byte[] encoded;
        if (this.useAes) {
            String key = this.aesKey;
            SecureRandom random = DesKeyUtil.RANDOM;
            byte[] plainBytes = plain.getBytes(StandardCharsets.UTF_8);
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            DesKeyUtil.RANDOM.nextBytes(iv);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, new SecretKeySpec(keyBytes, "AES"), ivParameterSpec);
            byte[] cipherText = cipher.doFinal(plainBytes);
            // The random IV is sent in front of the cipher text.
            byte[] combined = new byte[(cipherText.length + 16)];
            // For a 20-byte domain string the padded cipher text is 32 bytes, so combined holds 48
            // bytes with the IV in bytes 0 to 15.
            System.arraycopy(iv, 0, combined, 0, 16);
            System.arraycopy(cipherText, 0, combined, 16, cipherText.length);
            encoded = ByteCodec.encode(combined);
        } else {
            String key = this.desKey;
            SecureRandom random = DesKeyUtil.RANDOM;
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(1, new SecretKeySpec(DesKeyUtil.toDesKey(key), "DES"));
            encoded = ByteCodec.encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(encoded, StandardCharsets.UTF_8);
    }

    /**
     * Reverses encrypt: decodes with ByteCodec.decode and, for AES, takes the IV back from the
     * first 16 bytes. A decoded reply shorter than 16 bytes gives a negative array size and
     * throws, as do a wrong key or bad padding; resolve catches all of these.
     */
    public final String decrypt(String response) throws Exception {
        byte[] plain;
        if (this.useAes) {
            String key = this.aesKey;
            SecureRandom random = DesKeyUtil.RANDOM;
            byte[] decoded = ByteCodec.decode(response);
            // The first 16 bytes are the IV, the rest is the cipher text.
            byte[] iv = new byte[16];
            byte[] cipherText = new byte[(decoded.length - 16)];
            System.arraycopy(decoded, 0, iv, 0, 16);
            System.arraycopy(decoded, 16, cipherText, 0, cipherText.length);
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            plain = cipher.doFinal(cipherText);
        } else {
            String key = this.desKey;
            SecureRandom random = DesKeyUtil.RANDOM;
            byte[] decoded = ByteCodec.decode(response);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(2, new SecretKeySpec(DesKeyUtil.toDesKey(key), "DES"));
            plain = cipher.doFinal(decoded);
        }
        return new String(plain, StandardCharsets.UTF_8);
    }

    static {
        // Both hosts are kept Base64-encoded and decoded once when the class loads; flag 2 is
        // Base64.NO_WRAP.
        Charset charset = StandardCharsets.UTF_8;
        byte[] primary = Base64.decode("MTE5LjI5LjI5Ljk4", 2);
        PRIMARY_SERVER = new String(primary, charset);
        byte[] backup = Base64.decode("MTE5LjI5LjI5Ljk5", 2);
        BACKUP_SERVER = new String(backup, charset);
    }
}

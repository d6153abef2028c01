/*
 * Wraps an HTTP cookie so it can pass through Java serialization: the private writeObject and
 * readObject hooks write and read the cookie's fields one at a time. A deserialized copy rebuilds
 * a BasicClientCookie, which getCookie then returns in preference to the original.
 */
package com.nd.commplatform.promot_obf;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Both cookie fields are transient; readObject and writeObject store the cookie's fields instead.
 */
public class SerializableCookie implements Serializable {

	private static final long SERIAL_VERSION = 6374381828722046732L;

	private final transient Cookie cookie;
	private transient BasicClientCookie decodedCookie;

	public SerializableCookie(Cookie cookie) {
		this.cookie = cookie;
	}

	private void readFields(ObjectInputStream in) {
		try {
			// Fields must be read in exactly the order writeFields writes them: name, value,
			// comment, domain, expiry, path, version, secure.
			String cName = (String) in.readObject();
			String cValue = (String) in.readObject();
			decodedCookie = new BasicClientCookie(cName, cValue);
			decodedCookie.setComment((String) in.readObject());
			decodedCookie.setDomain((String) in.readObject());
			decodedCookie.setExpiryDate((Date) in.readObject());
			decodedCookie.setPath((String) in.readObject());
			decodedCookie.setVersion(in.readInt());
			decodedCookie.setSecure(in.readBoolean());
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	private void writeFields(ObjectOutputStream out) {
		try {
			out.writeObject(this.cookie.getName());
			out.writeObject(this.cookie.getValue());
			out.writeObject(this.cookie.getComment());
			out.writeObject(this.cookie.getDomain());
			out.writeObject(this.cookie.getExpiryDate());
			out.writeObject(this.cookie.getPath());
			out.writeInt(this.cookie.getVersion());
			out.writeBoolean(this.cookie.isSecure());
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	private void readObject(ObjectInputStream in) {
		readFields(in);
	}

	private void writeObject(ObjectOutputStream out) {
		writeFields(out);
	}

	public Cookie getCookie() {
		// After deserialization the transient final cookie field is left null, so the decoded
		// cookie is the one returned.
		Cookie bestCookie = this.cookie;
		if (decodedCookie != null) {
			bestCookie = decodedCookie;
		}

		return bestCookie;
	}

	/**
	 * Rethrows any throwable without wrapping it, checked ones included: the cast to T is erased,
	 * so nothing is checked and the method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable ex) throws T {
		throw (T) ex;
	}
}

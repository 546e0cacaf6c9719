/*
 * Parses price as a float, wraps it with subject and body, and passes the result of getInfo and
 * the application context to pay.
 */
package alipay;

import com.papaya.si.a;
import com.papaya.si.c;
import com.papaya.si.f;
import com.papaya.si.l;

public class AlipayWrapper extends c {
	@Override
	public void start(String price, String subject, String body) {
        a info = new a(Float.parseFloat(price), subject, body);
		f alipay = new f();
		alipay.pay(info.getInfo(), l.getApplicationContext() );
	}
}

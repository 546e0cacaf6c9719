// Stand-in for the device's OpenGL ES driver (a renderer is not rebuilt): a GL10/GL11 whose
// glGetString(GL_RENDERER) names the stand-in and whose glGenTextures hands out ids; every other
// call does nothing and draws nothing.
package gles.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Here glGetString returns an empty string for GL_VERSION, GL_EXTENSIONS and every other name but
 * GL_RENDERER, and query calls such as glGetIntegerv leave their arrays untouched, whereas a real
 * driver fills both.
 */
public class GLStandIn implements InvocationHandler
{
	public static final String RENDERER = "GL stand-in";

	private int mNextTextureId = 1;

	/** Calls made so far, for a host to tell that frames are drawn. */
	public int mCalls;

	/** A new GL11 (also a GL10) driven by this stand-in. */
	public static GL11 create()
	{
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				new GLStandIn());
	}

	@Override
	public synchronized Object invoke(Object _proxy, Method _method, Object[] _args)
	{
		mCalls++;
		String name = _method.getName();
		if (name.equals("glGetString"))
		{
			return ((Integer) _args[0]) == GL10.GL_RENDERER ? RENDERER : "";
		}
		if (name.equals("glGenTextures"))
		{
			int n = (Integer) _args[0];
			int[] ids = (int[]) _args[1];
			int offset = (Integer) _args[2];
			for (int i = 0; i < n; i++)
			{
				ids[offset + i] = mNextTextureId++;
			}
			return null;
		}
		if (name.equals("hashCode"))
		{
			return System.identityHashCode(_proxy);
		}
		if (name.equals("equals"))
		{
			return _proxy == _args[0];
		}
		if (name.equals("toString"))
		{
			return RENDERER;
		}
		Class<?> r = _method.getReturnType();
		if (r == boolean.class)
		{
			return false;
		}
		if (r == int.class)
		{
			return 0;
		}
		return null;
	}
}

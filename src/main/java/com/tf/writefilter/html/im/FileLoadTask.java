package com.tf.writefilter.html.im;

import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @see com.tf.writefilter.concurrent.TimeoutTask
 */
class FileLoadTask extends com.tf.writefilter.concurrent.TimeoutTask
{
    final NHNManager manager;


    FileLoadTask (NHNManager manager)
    {
        this.manager = manager;
    }


    /**
     * A non-positive timeout is replaced by 5.
     */
    public void runWithTimeout (int timeout)
    {
        if (timeout <= 0)
            timeout = 5;
        this.execute(timeout);
    }


    /**
     * The argument must be an Object array holding the manager and then the path.
     */
    public void loadFile (Object control_path)
    {
        Object[] params = (Object[])control_path;

        NHNManager control = (NHNManager)params[0];
        String path = (String)params[1];

        try
        {
            long start = System.currentTimeMillis();
            byte[] data = XFUtil.readBytes(new XFile(path));
            long elapsedTime = System.currentTimeMillis() - start;
            // Data read slower than the image timeout is dropped, so a slow read stores nothing.
            if (elapsedTime < NHNManager.getImageTimeout())
            {
                NHNManager.storeResult(control, control_path, data);
            }
        }
        catch (FileNotFoundException e)
        {
            System.err.println("존재하지 않는 파일입니다. " + path);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

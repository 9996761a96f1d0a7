/*
 * Reads a file's bytes for an NHNManager on TimeoutTask workers. loadFile expects an Object[]
 * holding the manager and a path. It stores the bytes only when the read finished within
 * NHNManager.getImageTimeout(). Any failure is printed and nothing is stored.
 */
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
     * A non-positive worker count is replaced by 5.
     */
    public void runWithTimeout (int workerCount)
    {
        // For example, runWithTimeout(0) and runWithTimeout(-3) both run with 5 workers.
        if (workerCount <= 0)
            workerCount = 5;
        this.execute(workerCount);
    }


    public void loadFile (Object request)
    {
        Object[] params = (Object[])request;

        // The manager comes from the request itself, not from the field set in the constructor.
        NHNManager master = (NHNManager)params[0];
        String path = (String)params[1];

        try
        {
            long start = System.currentTimeMillis();
            byte[] data = XFUtil.readBytes(new XFile(path));
            long elapsedTime = System.currentTimeMillis() - start;
            // Elapsed time is in milliseconds. With a timeout of 3000 and a read taking 3500, the
            // data is dropped silently.
            if (elapsedTime < NHNManager.getImageTimeout())
            {
                NHNManager.storeResult(master, request, data);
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

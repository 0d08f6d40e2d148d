/*
 * Holds one client session, under module id "RTA_CLIENT", that sends byte payloads through
 * RMEClient and passes incoming results on to its own result listeners. getInstance creates the
 * shared instance on first use; the constructor registers it with RMEClient and
 * RunTimeConfigSession, and destroySession removes both registrations and clears the shared
 * reference so the next getInstance builds a new one. send does not wait for a reply, while
 * syncSend returns RMEClient's reply bytes, or null after any exception.
 */
package com.adventnet.nms.extranet.rta.fw.client;

import com.adventnet.nms.extranet.services.client.RMEClient;
import com.adventnet.nms.runtimeconfig.RunTimeConfigSession;
import com.adventnet.nms.util.NmsClientUtil;
import com.adventnet.nms.util.ResultEventAdapter;
import com.adventnet.nms.util.ResultEventListener;
import com.adventnet.nms.util.ResultEventObject;
import com.adventnet.nms.util.XMLNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SPPConfigurationSession extends ResultEventAdapter implements ResultEventListener
{
    XMLNode rootLogNode=null;
    String moduleId="RTA_CLIENT";
       /**
        * Every message is sent with this same operation id.
        */
       static final int DUMMY_OP_ID=1;
       static SPPConfigurationSession sppConfigurationSession=null;
       public SPPConfigurationSession()
       {
              RMEClient.getInstance().register(moduleId,this);
        RunTimeConfigSession.getInstance().register(this);
       }
     public void send(byte[] data)
     {
       try
       {
           // Copies data byte for byte into a new buffer through a DataOutputStream; null data
           // raises an exception that is printed and swallowed.
           ByteArrayOutputStream bos=new ByteArrayOutputStream();
           DataOutputStream dos=new DataOutputStream(bos);
           dos.write(data);
           dos.flush();
           byte buffer[]=bos.toByteArray();
           dos.close();
           bos.reset();
           bos.close();
           RMEClient.getInstance().sendData(moduleId,DUMMY_OP_ID,buffer);
       }
       catch(Exception e)
       {
        System.err.println(NmsClientUtil.GetString("Exception in sendRequest"));
        e.printStackTrace();
       }
     }
    public byte[] syncSend(byte[] data)
     {
       try
       {
           ByteArrayOutputStream bos=new ByteArrayOutputStream();
           DataOutputStream dos=new DataOutputStream(bos);
           dos.write(data);
           dos.flush();
           byte buffer[]=bos.toByteArray();
           dos.close();
           bos.reset();
           bos.close();
           return RMEClient.getInstance().syncSendData(moduleId,DUMMY_OP_ID,buffer);

       }
       catch(Exception e)
       {
        System.err.println(NmsClientUtil.GetString("Exception in syncSendRequest"));
        e.printStackTrace();
       }
       return null;
     }
     public void callBack(ResultEventObject eo)
     {
      ByteArrayInputStream bis=eo.getResultEventData();
      try
      {
        DataInputStream dis = new DataInputStream(bis);
        // Only event type 1 is forwarded; other types are dropped silently.
        if(eo.getEventType()==1)
        {
          // Reads the first four bytes as a big-endian event id; the new event wraps the same
          // stream, which now starts just after the id.
          int eid=dis.readInt();
          fireResultEvent(new ResultEventObject(this,bis,eid));
        }
      }
      catch(Exception e)
      {
        System.err.println(NmsClientUtil.GetString("Exception in callBack "));
        e.printStackTrace();
      }
     }
     public void dispose()
       {
         // Removes only the RMEClient registration; destroySession also calls
         // RunTimeConfigSession.deRegister and clears the shared instance.
         RMEClient.getInstance().deRegister(moduleId);
       }
     public String getModuleId()
       {
              return moduleId;
       }
     public String toString()
     {
              return("RunTimeConfigSession : "+getModuleId());
     }
    public void destroySession()
     {
      dispose();
      RunTimeConfigSession.getInstance().deRegister(this);
       sppConfigurationSession=null;
     }
    public static SPPConfigurationSession getInstance()
    {
      if(sppConfigurationSession==null)
      {
        sppConfigurationSession=new SPPConfigurationSession();
      }
      return sppConfigurationSession;
    }
}

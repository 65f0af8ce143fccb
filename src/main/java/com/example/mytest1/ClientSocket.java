/*
 * Keeps one TCP connection to a chat server and collects incoming chat messages in a static list.
 * The constructor starts a thread that connects, sends a login line with RecordAssist.id, then
 * polls the socket forever. That loop buffers bytes until a poll finds nothing new, splits the
 * buffer at each message header, and turns every complete message into a UserMessage before
 * calling NoticeMessage. SendData hands each outgoing string to its own thread, and SendDetail
 * writes them on the shared socket one at a time.
 */
package com.example.mytest1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class ClientSocket 
{
	/**
	 * Static, so every instance shares this socket; it stays null until a connection succeeds, and
	 * SendDetail checks for that.
	 */
	private static Socket clientSocket;//客户端工作的套接字
    private OutputStream outStream;//数据输出流
    private PrintWriter outWriter;//输出缓存
    /**
     * Only the host part of RecordAssist.currentIP is used, resolved once when the class is
     * loaded.
     */
    private static String serverIP = java.net.URI.create(RecordAssist.currentIP).getHost();//服务器IP
    private static int serverPORT = 13250;//服务器端口地址
    /**
     * Static and filled by the receive thread, so each instance appends to and reads the same
     * list.
     */
    public static List<UserMessage> message_list = new ArrayList<UserMessage>();
    private NoticeCla notice = new NoticeCla();
    
    public class UserMessage
    {
    	public int TargetID;//该信息的目标者
    	public String TargetContent;//目标内容
    	public Bitmap targetImage;//需要显示的图片
    	public String TargetName;
    	/**
    	 * Decodes a Base64 string into targetImage; bad input or a failed decode leaves
    	 * targetImage null.
    	 */
    	public void ImageChange( String strImage)//如果有图片需要显示就用到这个方法
        {
            try
            {
                byte[] imgStr = Base64.decode(strImage, Base64.DEFAULT);
                targetImage = BitmapFactory.decodeByteArray(imgStr, 0, imgStr.length);
            }
            catch( Exception exx )
            {
                targetImage = null;
            }
        }	
    }
	
    /**
     * Connecting runs on a separate thread, so the constructor returns before the socket exists.
     */
    public ClientSocket ()
    {
    	//开启新的线程去连接
    	Thread connectserverThread = new Thread(){
		public void run(){
			ConnectServer();
			}
		};
		connectserverThread.start();

    }
	
    /*
    	连接服务器
    */
    private void ConnectServer()
    {
		try  
       {
			// If connecting or the login write throws, the method returns and no receive loop
			// starts.
			clientSocket = new Socket(serverIP, serverPORT);
			outStream = clientSocket.getOutputStream();
			outWriter = new PrintWriter(outStream, true);//true参数表示开启自动刷新

            //将登陆者的ID传给服务器，便于服务器与该用户的长连接
			outWriter.write("Login№"+RecordAssist.id);
			outWriter.flush();
		}
		catch(Exception ex)
		{
			return;
		}
		ByteArrayOutputStream received = new ByteArrayOutputStream();//收到还没解析的数据
		while (true) 
		{
			try
			{

				DataInputStream inStream = new DataInputStream(
						clientSocket.getInputStream());
				// available() sizes the buffer to the bytes that can be read without blocking, so
				// an empty array means nothing is waiting.
				byte[] receiveData = new byte[inStream.available()];
				if (receiveData.length != 0)
					received.write(receiveData, 0, inStream.read(receiveData));
				else
					Thread.sleep(50);//没有数据时稍等，不占满CPU
				//一次读到的可能是几条消息或半条消息：等没有新数据了再解析，按消息头分开
				if (receiveData.length != 0 || received.size() == 0)
					continue;
				String dataStr = received.toString();
				received.reset();
				// The lookahead split keeps each header with its message. For example,
				// "Talk№5№hi№x№Ann" becomes fields Talk, 5, hi, x, Ann; TargetName takes index 4,
				// and index 3 is unused.
				for (String oneMsg : dataStr.split("(?=Talk(Record)?№\\d+№)"))
				{
				String[]msg_temp = oneMsg.split("№", -1);
				// A piece with fewer than five fields is written back to the buffer and completed
				// by later data.
				if (msg_temp.length < 5)//还没收全的消息留到下次
				{
					received.write(oneMsg.getBytes());
					continue;
				}
				switch(msg_temp[0])
				{
				case "TalkRecord":
					UserMessage um_recored = new UserMessage();
					um_recored.TargetID = Integer.parseInt(msg_temp[1]);
					um_recored.TargetContent = msg_temp[2];
					um_recored.TargetName = msg_temp[4];
					um_recored.targetImage = null;
					message_list.add(um_recored);
					notice.NoticeMessage();
					break;
				case "Talk":
					UserMessage um = new UserMessage();
					um.TargetID = Integer.parseInt(msg_temp[1]);
					um.TargetContent = msg_temp[2];
					um.TargetName = msg_temp[4];
					um.targetImage = null;
					message_list.add(um);
					notice.NoticeMessage();
					break;
				}
				}

			}

			catch (Exception iex) 
			{
				
			}

		}
    }
    
    //调用该方法向服务器传送数据
    public String SendData(String data)
    {
    	// The final local gives each send thread its own copy of the text.
    	final String message = data;//每次发送用自己的一份，不经共享的字段
    	if (!"".equals(message))
		{
			Thread SendDataThread = new Thread(){
			public void run(){
					try {
						SendDetail(message);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}//running the function in another thread
				}
			};
			SendDataThread.start();
		}
    	else
    	{
    		// An empty string is not sent; the caller gets "faile" back, and otherwise gets its
    		// own input.
    		data = "faile";
    	}
    	return data;
    }
    
    //同步：几条消息一条一条发，每条发完等200毫秒
    private synchronized void SendDetail(String message) throws InterruptedException 
	{
		try 
		{
			if (clientSocket == null)//还没连上服务器（或连不上），发不出去
				return;
			outStream = clientSocket.getOutputStream();
			outWriter = new PrintWriter(outStream, true);// true参数表示开启自动刷新
			
			outWriter.write(message);
			outWriter.flush();		
			//睡眠200毫秒钟，让消息完全发送之后
			Thread.sleep(200); 
		}
		catch (IOException ex)
		{
		}
	}


}

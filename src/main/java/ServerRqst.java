import java.awt.Image;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

// sends requests to the web server servlet and reads back either a string or an image
public class ServerRqst {
    /**
     * Each request sets the result fields and flags, and callers read them through the getters. A
     * failed request leaves rqstErrorString set.
     */
    private String rqstString;
    private String rqstImageString;
    private String prevRqstImageString;
    private String rqstErrorString;
    private Image rqstImage;
    private Image prevRqstImage;
    private boolean lInvalidClient;
    private boolean lConnectFailed;
    private int rqstImageTotalSize;
    private int rqstImageCurSize;

    private WebLookWin wlw = null;
    private String sServletURL = null;
    private String sClientID = null;
    private String sConnectHostname = null;

    public ServerRqst(WebLookWin winLnch)
    {
        wlw = winLnch;
    }

    // request an image; on failure log out or show the error
    public boolean rqstImageLogoutOnError(String sPreamble, String sRqstEntity)
    {
        boolean lSuccess = false;

        if(rqstImage(sPreamble, sRqstEntity))
        {
            lSuccess = true;

        } else
        if(lConnectFailed)
        {
            wlw.Logout();

        } else
        if(lInvalidClient)
        {
            wlw.Logout();

            JOptionPane.showMessageDialog(wlw, "You Were Logged Out", "Logout", JOptionPane.INFORMATION_MESSAGE);
            System.out.println("You Were Logged Out.");

        } else
        {
        	System.out.println("ERROR1 " + rqstErrorString);
            JOptionPane.showMessageDialog(wlw, rqstErrorString, "Error", JOptionPane.ERROR_MESSAGE);
        }

        return lSuccess;
    }

    // get the image (and for Ak2 replies its header string) from the server
    public boolean rqstImage(String sPreamble, String sRqstEntity)
    {
        boolean lSuccess = false;

        // Reset first, so flags or an error from the previous request never carry over into this
        // one.
        lInvalidClient = false;
        lConnectFailed = false;
        rqstErrorString = null;

        if(sClientID == null)
        {
            // The default ID is stored in the field, so later requests also send "0" until
            // setClientID is called.
            sClientID = "0";
        }

        System.out.println("CONNECT HOST " + sConnectHostname);
        System.out.println("CONNECT ID " + sClientID);
        // Builds servlet?ipText|host|id_preamble|entity. A null entity is concatenated as the text
        // "null", e.g. "...|0_SITE_USEDSITELIST|null".
        String sServlet = sServletURL + "?ipText|" +  sConnectHostname + "|" + sClientID + "_" + sPreamble  + "|" + sRqstEntity;
        System.out.println("URL " + sServlet);

        // try to create a url(based on the above string, for use in the try below
        try {
            URL urlX = new URL(sServlet);

            // try to establish communications and get the image
            try {

                // create a byte buffer, to pull the image to
                int iRead = 0;
                int iReadLen = 1024;
                byte bytesHdr[] = new byte [100];
                byte bytes[] = new byte[iReadLen];

                // clear the load progress and get the status thread going
                rqstImageCurSize = 0;
                // Total starts at 1, not 0, so a cur/total ratio read from the getters stays
                // defined until the Ak2 header sets the real size.
                rqstImageTotalSize = 1;

                // Started before openStream, so it also runs while the connection is being made.
                wlw.startImageLoadStatusThread();

                // open a stream to read from, to get all the bytes sited by URL connection
                InputStream streamUrl = urlX.openStream();

                // collects the image bytes read from the connection
                ByteArrayOutputStream imageByteStream = new ByteArrayOutputStream();


            // read the header string to determine if we got an Ak2/Ack or Nack
            String sStr4;
            // Only the 4-byte tag is read here, because the rest of the reply depends on it. A
            // return of -1 means the reply was empty.
            if ((iRead = streamUrl.read(bytesHdr,0,4)) < 0)
            {
                rqstErrorString = "No Image Data";
                streamUrl.close();
                return false;
            }
            sStr4 = new String(bytesHdr);
            sStr4 = sStr4.substring(0, 4);

            if( sStr4.startsWith("Ack|") )
            {
                // For an Ack reply, everything after the tag up to end of stream is image data. No
                // header string follows, and rqstImageString is left unchanged.
                while ((iRead = streamUrl.read(bytes)) >= 0)
                {
                    imageByteStream.write(bytes, 0, iRead);
                }

                // since all the bytes have been read convert into a byte array
                byte rawBytes[] = imageByteStream.toByteArray();

                // create an image from the byte array
                prevRqstImage = rqstImage;
                // The old image is kept in prevRqstImage so togglePrevToCur can swap back to it.
                rqstImage = (new ImageIcon(rawBytes)).getImage();

                lSuccess = true;

            } else
            if( sStr4.startsWith("Ak2|") )
            {
                // An Ak2 reply is the tag, a 9-char total size, "|", a 9-char position and "|",
                // then exactly total image bytes and one text line. Example: "Ak2|    20480|
                // 0|", then 20480 bytes, then the line.
                int iTotalSize = 0;
                int iCurSize = 0;
                int iHdrLen = 9;
                byte bytesTotalSize[] = new byte[iHdrLen];
                byte bytesCurSize[] = new byte [iHdrLen];

                // read in total image size and skip over |, convert to iTotalSize
                streamUrl.read(bytesTotalSize,0,iHdrLen);
                streamUrl.read(bytesHdr, 0, 1);
                String sI = new String(bytesTotalSize);
                sI = sI.trim(); // remove space left from ascii conversion to String
                // A non-numeric size throws NumberFormatException. Neither catch below handles it,
                // so it propagates to the caller.
                Integer integer = new Integer(sI);
                iTotalSize = integer.intValue(); // iTotalsize contains total number of bytes for this transfer

                // read in current read position and skip over |; it is parsed but reading always starts at 0
                streamUrl.read(bytesCurSize,0,iHdrLen);
                streamUrl.read(bytesHdr, 0, 1);
                sI = new String(bytesCurSize);
                sI = sI.trim();
                integer = new Integer(sI);

                rqstImageTotalSize = iTotalSize;
                rqstImageCurSize = iCurSize;

                // read in iTotalSize bytes from stream into bytes
                while (true)
                {
                    // The last read is clamped so it never consumes the trailing text line. For a
                    // total of 2500 the reads ask for 1024, 1024 and 452 bytes.
                    if (iCurSize + iReadLen > iTotalSize)
                    {
                        iReadLen = iTotalSize - iCurSize;
                    }

                    // A read may return fewer bytes than asked for, and the loop simply continues.
                    // With a total of 0 it asks for 0 bytes, gets 0 and ends with an empty image.
                    iRead = streamUrl.read(bytes,0,iReadLen);
                    iCurSize += iRead;
                    rqstImageCurSize = iCurSize;

                    // Reaching the total exactly marks the end of the image. Whatever remains in
                    // the stream is the header line.
                    if (iCurSize == iTotalSize)
                    {
                        // write last set of bytes
                        imageByteStream.write(bytes, 0, iRead);

                        // since all the bytes have been read convert into a byte array
                        byte rawBytes[] = imageByteStream.toByteArray();

                        // create an image from the byte array
                        prevRqstImage = rqstImage;
                        rqstImage = (new ImageIcon(rawBytes)).getImage();

                        // convert the rest of the bytes in the stream into a string
                        BufferedReader reader = new BufferedReader( new InputStreamReader(streamUrl) );
                        // The previous string is saved alongside the previous image, so
                        // togglePrevToCur swaps them as a pair.
                        prevRqstImageString = rqstImageString;
                        if((rqstImageString = reader.readLine()) != null)
                        {
                            lSuccess = true;

                        } else
                        {
                            rqstErrorString = "Bad Header Data";
                        }

                        // manually close the input/outputstreams
                        streamUrl.close();
                        imageByteStream.close();

                        // done either fail or success have colected the image and header
                        return(lSuccess);

                    } else
                    if (iCurSize > iTotalSize || iRead < 0)
                    {
                        rqstErrorString = "Bad Image Size";
                        streamUrl.close();
                        return false;

                    } else
                    {
                        // write out the bytes we read in
                        imageByteStream.write(bytes, 0, iRead);
                    }
                }

            } else if(sStr4.startsWith("Nak|"))
            {
                // For a Nak reply the rest of the line is the error text. Two exact texts set the
                // flags that the LogoutOnError wrappers act on.
                BufferedReader buffRead;
                buffRead = new BufferedReader(new InputStreamReader(streamUrl));

                rqstErrorString = buffRead.readLine();

                if(rqstErrorString.equals("Invalid Client"))
                {
                    lInvalidClient = true;

                } else
                if(rqstErrorString.equals("Connect failed"))
                {
                    lConnectFailed = true;
                }

            } else {
                // Any other tag counts as a failure, with no flags set.
                rqstErrorString = "Missing Ak2 or Nak";
            }

            streamUrl.close();
            imageByteStream.close();

            } catch(IOException e)
            {
                e.printStackTrace();
                // Any read failure reports "IO Exception" instead of the server's text.
                rqstErrorString = "IO Exception";
                return(lSuccess);
            }

        } catch(MalformedURLException e)
        {
            e.printStackTrace();
            rqstErrorString = "URL Execption";
            return(lSuccess);

        }

        return(lSuccess);
    }

    // request a string; on failure log out or show the error
    public boolean rqstStringLogoutOnError(String sPreamble, String sRqstEntity)
    {
        boolean lSuccess = false;

        if(rqstString(sPreamble,sRqstEntity))
        {
            lSuccess = true;

        } else
        if(lConnectFailed)
        {
            wlw.Logout();

        } else
        if(lInvalidClient)
        {
            wlw.Logout();

            JOptionPane.showMessageDialog(wlw, "You Were Logged Out", "Logout", JOptionPane.INFORMATION_MESSAGE);
            System.out.println("You Were Logged Out.");

        } else
        {
        	System.out.println("ERROR1 " + rqstErrorString);
            JOptionPane.showMessageDialog(wlw, rqstErrorString, "Error", JOptionPane.ERROR_MESSAGE);
        }

        return lSuccess;
    }

    /**
     * The reply is a 4-char tag and then one line. The line is the payload for Ack and the error
     * text for Nak.
     */
    public boolean rqstString(String sPreamble, String sRqstEntity)
    {

        boolean lSuccess = false; // first assume failur

        lConnectFailed = false;
        lInvalidClient = false;
        // rqstString is cleared first, so a stale payload is never read after a failed request. It
        // still holds the line even for a Nak.
        rqstString = null;
        rqstErrorString = null;

        if(sClientID == null)
        {
            sClientID = "0";
        }

        System.out.println("CONNECT HOST " + sConnectHostname);
        System.out.println("CONNECT ID " + sClientID);
        String sServlet = sServletURL + "?ipText|" +  sConnectHostname + "|" + sClientID + "_" + sPreamble  + "|" + sRqstEntity;

        System.out.println("URL " + sServlet);

        // try to create a url(based on the above string, for use in the try below
        try {
            URL urlX = new URL(sServlet);

            // try to establish communications and get the string
            try {

                // open a stream to read from, to get all the bytes sited by URL connection
                InputStream streamUrl = urlX.openStream();

                // try to read the string header
                BufferedReader reader = new BufferedReader( new InputStreamReader(streamUrl) );
                char cBytes[] = new char[4];

                // try to read the Ack/Nak string header
                if (reader.read(cBytes,0,4) >= 0)
                {

                    String sStr4 = new String(cBytes);
                    rqstString = reader.readLine();

                    if( sStr4.startsWith("Ack|") )
                    {
                        lSuccess = true;

                    } else
                    if( sStr4.startsWith("Nak|") )
                    {
                        rqstErrorString = rqstString;
                        if(rqstErrorString.equals("Invalid Client"))
                        {
                            lInvalidClient = true;

                        } else
                        if(rqstErrorString.equals("Connect failed"))
                        {
                            lConnectFailed = true;
                        }

                    } else {
                        rqstErrorString = "Missing Ack or Nak";
                    }

                   //manually close the inputstreams
                    streamUrl.close();

                } else
                {
                    rqstErrorString = "No String Data";
                    streamUrl.close();
                    return false;
                }

            } catch(IOException e)
            {
                e.printStackTrace();
                rqstErrorString = "IO Exception";
                return(lSuccess);
            }

        } catch(MalformedURLException e)
        {
            e.printStackTrace();
            rqstErrorString = "URL Execption";
            return(lSuccess);

        }

        return(lSuccess);
    }

    /**
     * Swaps the image and its header string together, so calling this twice restores the original
     * state.
     */
    public void togglePrevToCur()
    {
        Image imageSwap;
        String sSwap;

        // toggle prev image to current
        imageSwap = rqstImage;
        rqstImage = prevRqstImage;
        prevRqstImage = imageSwap;

        // toggle prev string to current
        sSwap = rqstImageString;
        rqstImageString = prevRqstImageString;
        prevRqstImageString = sSwap;
    }

    public Image getRqstImage()
    {
        return rqstImage;
    }

    public String getRqstImageString()
    {
        return rqstImageString;
    }

    public String getRqstString()
    {
        return rqstString;
    }

    public String getRqstErrorString()
    {
        return rqstErrorString;
    }

    public boolean getInvalidClient()
    {
        return lInvalidClient;
    }

    public boolean getConnectFailed()
    {
        return lConnectFailed;
    }

    public int getRqstImageCurSize()
    {
        return rqstImageCurSize;
    }

    public int getRqstImageTotalSize()
    {
        return rqstImageTotalSize;
    }

    public void setServletURLStr(String sStr)
    {
        sServletURL = sStr;
    }

    public void setClientID(String sStr)
    {
        sClientID = sStr;
    }

    public void setConnectHostname(String sStr)
    {
        sConnectHostname = sStr;
    }

    public String getConnectHostname()
    {
        return(sConnectHostname);
    }
}

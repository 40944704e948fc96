/*
 * Drives a printer over a Bluetooth or Wi-Fi connection in one of two modes. The one-way mode
 * writes raw bytes. The two-way mode frames each command as a packet starting 0x1a, with a type, a
 * sequence number, a length and a CRC32, and waits for the printer to acknowledge it. Every
 * two-way command writes through connection.write and reads its reply through receivePackages,
 * which rebuilds and parses incoming packets. The sequence number and its backup are static, so
 * all instances share them. A two-way job runs openConnection(true), prepareSend, sendData, then
 * waitForPrintFinish or startPrint; the step flags let startPrint resume at the step that failed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dorvinix.printerlib.ReceivePackageInfo;
import com.dorvinix.printerlib.VAR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.zip.CRC32;

public class PrinterCmdBase {
	public PrinterConnection connection = null; // 打印机连接工具（蓝牙/wifi）
	public String text; // 读文本
	public byte[] buffer = null; // 读缓冲
	public int bufferSize = 3072; // 读缓存大小
	public PrintCallback callback = null; // 回调函数
	/**
	 * Static, so every instance of this class reads and advances the same counter.
	 * incrementSequence keeps it in 1..253; the one-off requests use a random 0..253 and
	 * resetSequence sets it to 0.
	 */
	public static int sequenceNumber; // 序号0 -	253
	/**
	 * Holds the running sequence number while a one-off request (status, clear, switch) uses a
	 * random one; it is copied back into sequenceNumber once the request finishes.
	 */
	public static int savedSequenceNumber; // 备份序号

	/**
	 * Shared retry counter: sendPackets allows up to 10 resends per packet, while readStatusBytes
	 * and clearCache allow 3 recursive resends.
	 */
	public int retryCount = 0; // 重传次数
	/**
	 * Set by sendData before sendPackets runs. While it is true, receivePackages ignores type-32
	 * packets, so they neither end the wait nor count as the reply.
	 */
	public boolean sending = false; // 正在发送
	/**
	 * Static list of payloads kept by setPending when sendPackets stops early; startPrint resends
	 * it from resumeIndex.
	 */
	public static List pendingPackets; // 异常停止的数据包
	public int resumeIndex = 0; // 从该索引位置处开始重传
	public boolean receiving = true; // 接收任务进行中
	public int delayMillis = 0; // 数据包之间的间隔时间（毫秒），有些打印机硬件处理不过来

	/**
	 * Step flags written by prepareSend, startPrint and waitForPrintFinish. startPrint reads them
	 * to skip the steps that already succeeded and redo only the failed ones.
	 */
	public boolean resetOk = false;
	public boolean cacheCleared = false;
	public boolean startOk = false;
	public boolean prepareOk = false;
	public boolean statusOk = false;
	public boolean prepared = false;
	public boolean dataSent = false;
	public boolean printFinished = false;
	public boolean retryFlag = false;
	/**
	 * True only after switchToBidirectional succeeds. Every two-way operation refuses to run and
	 * sets code 65534 while it is false.
	 */
	public boolean antiDropEnabled = false;

	/**
	 * 
	 * @param transType  打印机连接方式
	 * @param connectStr wifi连接，XXX.XXX.XXX.XXX:port；蓝牙连接，为打印机的硬件地址
	 */
	public PrinterCmdBase(VAR.TransType transType, String connectStr) {
		// Any transport other than the two handled here leaves connection null, and the null
		// checks below then turn each call into a failure.
		switch (transType) {
		case TRANS_BT:
			connection = new BluetoothConnection(connectStr);
			break;
		case TRANS_WIFI:
			// Expects "host:port". A string without ':' makes parts[1] fail, and a non-numeric
			// port makes parseInt throw NumberFormatException.
			String[] parts = StringUtils.split(connectStr, ":");
			String ip = parts[0];
			int port = Integer.parseInt(parts[1]);
			connection = new WifiConnection(ip, port);
			break;
		}

	}

	/**
	 * 设置接收标志（供定时任务结束接收使用）
	 */
	public static boolean setReceiving(PrinterCmdBase cmdBase, boolean receiving) {
		// Clearing the flag ends the while loop in receivePackages on its next pass. The loop has
		// no other exit while no bytes arrive, apart from a read error code.
		cmdBase.receiving = receiving;
		return receiving;
	}

	/**
	 * 接收打印机返回数据
	 * 
	 * @param ifFindCount 为true时接收到count个包后停止，否则收到一个包即停止
	 * @param count
	 * @return
	 */
	public final List receivePackages(boolean ifFindCount, int count) {
		List list = new ArrayList();
		byte[] buf = new byte[1024];
		byte[] data = new byte[1024];
		int ret;
		// Reset on entry, so a stop flag left over from an earlier call does not end this call at
		// once.
		receiving = true;
		int cc = 0; // 缓冲中的字节数
		int ccl = 1; // 未收到第一个字节
		int er = 0; // 已接收的包数
		Timer timer = new Timer(); // 接收定时器
		Timer timer4errHead = new Timer(); // 第一个字节多次出错定时器
		// This 7-second task is armed before the first read and is cancelled as soon as any bytes
		// arrive.
		timer.schedule(new PeriodicReceiveTask(this), 7000);
		while (receiving) {
			ret = connection.readOptional(data, true);
			if (ret <= 0) {
				// Read codes -1, -2 and -3 abort with error 1285 and return whatever was collected
				// so far. A return of 0 or any other negative value just reads again.
				if (ret == -1 || ret == -2 || ret == -3) {
					ErrorCodes.setErrorCode(1285);
					return list;
				}
				continue;
			}
			Log2.warn("receivePackageInfo", "收到数据:" + ret + "字节");
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			// ccl is 0 while a partial packet waits in buf. New bytes arriving then cancel the
			// pending header-error timer.
			if (ccl == 0) {
				if (timer4errHead != null) {
					timer4errHead.cancel();
					timer4errHead.purge();
					timer4errHead = null;
				}
			}
			int headPos = 0;
			// 首个字节不是包头，查找包头
			if (ccl != 0) {
				int i = 0;
				while (i < ret) {
					if (data[i] != 0x1a) {
						data[i] = 0;
						i++;
						continue;
					}
					int j = i + 1;
					if (j >= ret) {
						break;
					}
					if (data[j] == 0x18) {
						headPos = i;
						break;
					}
					data[i] = 0;
					data[j] = 0;
					i = j + 1;
				}
				// 最后一个字节是包头的第一个字节
				if (i + 1 == ret) {
					if (timer == null) {
						timer = new Timer();
					}
					timer.schedule(new PartialHeadTask(this), 1000);
					continue;
				}
				// 没有包头
				if (i == ret) {
					if (timer == null) {
						timer = new Timer();
					}
					timer.schedule(new NoHeadTask(this), 5000);
					continue;
				}
			}
			// Moves the packet to the front and zeroes the freed tail. For example, with ret=10
			// and headPos=3, bytes 3..9 move to 0..6 and bytes 7..9 become 0.
			if (headPos > 0) { // 向左偏移，有些包不在0位
				data = ByteUtils2.copyInto(data, headPos, data, 0, ret - headPos);
				for (int i = 0; i < headPos; i++) {
					data[ret - i - 1] = 0;
				}
			}
			int len = ret - headPos;
			// Appends the new bytes at offset cc, so a packet split over several reads is rebuilt
			// in order.
			buf = ByteUtils2.copyInto(data, 0, buf, cc, len);
			cc = cc + len;

			while (true) {
				// More than 5 bytes are needed before the header fields (marker, type, sequence,
				// two length bytes) can be read.
				if (cc > 5) {
					// 包头第一个字节出错
					if (buf[0] != 0x1a) {
						Log2.warn("TjmCmdBase-receive", "----------包头第一个字节出错");
						// Drops one byte at a time until buf starts with 0x1a again.
						buf = ByteUtils2.subArray(buf, 1, cc - 1);
						cc = cc - 1;
						continue;
					}
					// 包头第二个字节出错
					if (buf[1] != 0x18) {
						Log2.warn("TjmCmdBase-receive", "----------包头第二个字节出错");
						if (timer == null) {
							timer = new Timer();
						}
						timer.schedule(new SecondByteErrorTask(this), 2000);
						break;
					}
					// 一段包数据
					int pl0 = (buf[3] & 0xff) + (buf[4] & 0xff) * 256;
					// 不是接收包序号
					int psa = buf[2] & 0xff;
					// A reply for another sequence number (and not the 0xff wildcard) is skipped
					// whole, pl0+5 bytes. What remains is parsed again if it holds more than 5
					// bytes.
					if (psa != sequenceNumber & buf[2] != -1) {

						int plt1 = pl0 + 5;
						if (cc >= plt1) {
							for (int t = 0; t < plt1; t++) {
								buf[t] = 0;
							}
						}
						buf = ByteUtils2.subArray(buf, plt1, cc - 1);
						if (buf == null) {
							buf = new byte[1024];
						}
						cc = cc - plt1;
						if (cc < 0) {
							cc = 0;
						}
						if (cc > 5) {
							continue;
						}
						// A short leftover is kept as the start of the next packet. ccl=0 makes
						// the next read append to it instead of searching for a header.
						if (cc != 0) {
							if (timer4errHead == null) {
								timer4errHead = new Timer();
							}
							timer4errHead.schedule(new HeaderErrorTask(this), 4000);
							ccl = 0;
							break;
						}
						if (timer == null) {
							timer = new Timer();
						}
						timer.schedule(new ReceiveSyncTask(this), 4000);
						ccl = 1;
						break;
					}
					int pl1 = pl0 + 4;
					// buf holds exactly one full packet. It is parsed, and a parse failure ends
					// the receive.
					if (pl0 == cc - 5) { // 包长度相等
						byte[] pack2 = ByteUtils2.subArray(buf, 0, pl1);
						ReceivePackageInfo pinfo = PackageParser.parsePackage(pack2, sequenceNumber);
						if (pinfo == null) {
							receiving = false;
							ccl = 1;
							break;
						}
						// The same packet seen twice is added once but still counts toward count.
						// With ifFindCount false, the first accepted packet ends the loop.
						if (!sending || pinfo.packageType != 32) {
							if (!PackageParser.containsPackage(list, pinfo)) {
								list.add(pinfo);
							}
							er++;
							if (!ifFindCount || er >= count) {
								receiving = false;
								ccl = 1;
								break;
							}
						}
						// Removes the consumed packet. If nothing is left, buf is replaced by a
						// new 1024-byte array and cc becomes 0.
						buf = ByteUtils2.subArray(buf, pl0 + 5, cc - 1);
						if (buf == null) {
							buf = new byte[1024];
							if (timer == null) {
								timer = new Timer();
							}
							timer.schedule(new EmptyBufferTask(this), 4000);
							ccl = 1;
							cc = 0;
							break;
						}
						cc = cc - (pl0 + 5);
						ccl = 1;
						continue;
					}
					// buf holds more than one packet. The first one is parsed and removed, and the
					// loop goes on with the rest.
					if (pl0 < cc - 5) {
						byte[] pack2 = ByteUtils2.subArray(buf, 0, pl1);
						ReceivePackageInfo pinfo = PackageParser.parsePackage(pack2, sequenceNumber);
						if (pinfo == null) {
							receiving = false;
							break;
						}
						if (!sending || pinfo.packageType != 32) {
							if (!PackageParser.containsPackage(list, pinfo)) {
								list.add(pinfo);
							}
							er++;
							if (!ifFindCount || er >= count) {
								receiving = false;
								break;
							}
						}
						buf = ByteUtils2.subArray(buf, pl0 + 5, cc - 1);
						if (buf == null) {
							buf = new byte[1024];
							cc = 0;
							continue;
						}
						cc = cc - (pl0 + 5);
						continue;
					}
					// 包数据未收全
					if (timer4errHead == null) {
						timer4errHead = new Timer();
					}
					timer4errHead.schedule(new PacketSyncTask(this), 1000);
				} else {
					// Only 1 to 5 bytes are buffered, too few to read the header, so it waits for
					// the next chunk.
					if (timer4errHead == null) {
						timer4errHead = new Timer();
					}
					timer4errHead.schedule(new FirstByteErrorTask(this), 1000);
				}
				ccl = 0;
				break;
			}
		}
		return list;
	}

	/**
	 * Checks the fault flags in a fixed order (offline, drawer, cover, paper, cutter, other). It
	 * sets the code and message of the first fault found and returns true; it returns false only
	 * when no flag is set.
	 */
	public final boolean checkErrorStatus(ReceivePackageInfo info) {
		if (!info.isConnect) {
			ErrorCodes.setErrorMessage("打印机未联机");
			ErrorCodes.setErrorCode(24577);
			return true;
		} else if (info.isMoneyBoxOpen) {
			ErrorCodes.setErrorMessage("钱箱打开");
			ErrorCodes.setErrorCode(24578);
			return true;
		} else if (info.isCoverOpen) {
			ErrorCodes.setErrorMessage("上盖打开");
			ErrorCodes.setErrorCode(24579);
			return true;
		} else if (info.isPaperDeplenish) {
			ErrorCodes.setErrorMessage("纸尽");
			ErrorCodes.setErrorCode(24580);
			return true;
		} else if (info.isKnifeError) {
			ErrorCodes.setErrorMessage("切刀故障");
			ErrorCodes.setErrorCode(24581);
			return true;
		} else if (info.isOtherError) {
			ErrorCodes.setErrorCode(24582);
			ErrorCodes.setErrorMessage("打印机过热");
			return true;
		} else {

			return false;
		}
	}

	/**
	 * 判断校验和发送结果
	 */
	public final boolean checkSendResult(ReceivePackageInfo result) {
		// Results 17 and 22 count as accepted and set no error. Results 18 to 21 set the matching
		// code and return false. Any other value returns false and leaves the error code
		// unchanged.
		if (result.result == 18) {
			ErrorCodes.setErrorMessage("数据包错误");
			ErrorCodes.setErrorCode(16465);
		} else if (result.result == 19) {
			ErrorCodes.setErrorMessage("数据校验错误");
			ErrorCodes.setErrorCode(16466);
		} else if (result.result == 20) {
			ErrorCodes.setErrorMessage("打印机接收缓冲区满");
			ErrorCodes.setErrorCode(16467);
		} else if (result.result == 21) {
			ErrorCodes.setErrorMessage("打印机接收数据超时");
			ErrorCodes.setErrorCode(16468);
		} else if (result.result == 22) {
			return true;
		} else if (result.result == 17) {
			return true;
		} else {
		}
		return false;
	}

	/**
	 * 当前年份不晚于2013年时返回true
	 * 
	 * @return
	 */
	public boolean isOlderThan2013() {
		// Compares the current year as a four-digit string with a fixed year. For four-digit years
		// the string order matches the numeric order, so an equal year also returns true.
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

		String pas = sdf.format(d); // 当前年份
		String pase = "2013";
		if (pas.compareTo(pase) <= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends a type-0x16 packet with 4 random bytes and waits for the echo. Returns the first
	 * content byte (sign-extended) as the status, or -1 with an error code set. Any text after
	 * byte 9 of the reply is stored in text.
	 */
	public int readStatus() {
		int res = -1;
		Random r = new Random();
		byte[] rd = new byte[4];
		for (int i = 0; i <= 3; i++) {
			// The long product modulo 256 can be negative; the byte cast keeps only its low 8
			// bits, so any value is accepted.
			rd[i] = (byte) (((System.currentTimeMillis() * (Math.abs(r.nextInt(255)))) % 256));
		}

		savedSequenceNumber = sequenceNumber;
		// Uses a random sequence number for this request alone. The running number is restored
		// after the reply.
		byte sn = (byte) (sequenceNumber = r.nextInt(254));

		byte[] rStatus = new byte[] { 0x1a, 0x16, sn, 0x08, 0x00, // 包头、类型、序号、长度
				rd[0], rd[1], rd[2], rd[3], // 透传数据
				0x00, 0x00, 0x00, 0x00 //  4字节校验
		};

		// 包头校验
		CRC32 crc = new CRC32();
		try {
			// The header CRC covers the first 9 bytes, header and random data, and is stored
			// little-endian in the last 4 bytes.
			crc.update(rStatus, 0, rStatus.length - 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long longValue0 = crc.getValue();
		// 透传数据的校验，用于核对应答
		CRC32 crc1 = new CRC32();
		try {
			// The CRC of the 4 random bytes alone is kept. The printer must echo it in
			// content[2..5] for the reply to be accepted.
			crc1.update(rStatus, 5, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long randomCrc = crc1.getValue();
		rStatus[rStatus.length - 4] = (byte) (longValue0 & 0xff);
		rStatus[rStatus.length - 3] = (byte) ((longValue0 >> 8) & 0xff);
		rStatus[rStatus.length - 2] = (byte) ((longValue0 >> 16) & 0xff);
		rStatus[rStatus.length - 1] = (byte) ((longValue0 >> 24) & 0xff);
		if (connection == null) {
			return res;
		}
		int bb = connection.write(rStatus);
		int frequency = 0;
		long lv = -1;
		List list;
		boolean receiveResend = false;
		ReceivePackageInfo resendInfo = null;
		if (bb == rStatus.length) {
			// frequency becomes 1 on the first pass, so the body runs exactly once whatever
			// receiveResend ends up as.
			do {
				frequency++;

				list = receivePackages(false, 1);
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						ReceivePackageInfo pinfo = (ReceivePackageInfo) list.get(i);
						if (pinfo.packageType == 32) {
							// Result 22 asks for the request to be sent again. The running number
							// is restored first, and then a whole new request with new random
							// bytes is built by recursion.
							if (pinfo.result == 22) {
								sequenceNumber = savedSequenceNumber;
								return readStatus();
							}
							if (pinfo.result == 17) {
								receiveResend = true;
								resendInfo = pinfo;

							} else {
								receiveResend = false;
							}
						} else {
						}
					}
				}
			} while (frequency < 1 && !receiveResend);
		} else {
			ErrorCodes.setErrorCode(1029);
			return res;
		}
		sequenceNumber = savedSequenceNumber;
		// An accepted reply advances the restored running number by one, as sendPackets does after
		// each accepted packet.
		if (receiveResend == true) {
			incrementSequence();
		}

		if (resendInfo != null) {
			if (resendInfo.result != 17) {
				ErrorCodes.setErrorCode(1029);
				return res;
			}

			byte[] content = resendInfo.contentData;

			if (content == null) {
				ErrorCodes.setErrorCode(1029);
				return res;
			} else {
				int cLen = content.length;
				if (cLen < 6) {
					ErrorCodes.setErrorCode(1282);
					return res;
				} else {
					// content[1] is a length byte that must be at least 4. For the echoed CRC,
					// bytes 2..5 are put together little-endian, so bytes 78 56 34 12 give
					// 0x12345678.
					if (content[1] < 4) {
						ErrorCodes.setErrorCode(1282);
						return res;
					} else {
						lv = ((content[2] & 0xffL) + ((content[3] & 0xffL) << 8) + ((content[4] & 0xffL) << 16) + ((content[5] & 0xffL) << 24));
						if (lv != randomCrc) {
							ErrorCodes.setErrorCode(1282);
							return res;
						}
					}
					// binfo
					if (cLen > 9) {
						byte[] copyTo = new byte[cLen - 9];

						for (int i = 0; i < copyTo.length; i++) {
							copyTo[i] = content[i + 9];
						}
						text = new String(copyTo);
					}
					return content[0];
				}
			}
		} else {// 未收到应答
			ErrorCodes.setErrorCode(1281);
			return res;
		}
	}

	/**
	 * 查询打印机状态，返回状态数据
	 * 
	 * @return
	 */
	public byte[] readStatusBytes() {
		byte[] status = null;
		if (!antiDropEnabled) {
			ErrorCodes.setErrorMessage("未开启防丢单功能，无法使用");
			ErrorCodes.setErrorCode(65534);
			return null;
		}
		Random r = new Random();
		savedSequenceNumber = sequenceNumber;
		byte sn = (byte) (sequenceNumber = r.nextInt(254));
		byte[] statusCMD = new byte[] { (byte) 16, (byte) 4, (byte) 16 };

		byte[] rStatus = new byte[] { 0x1a, 0x13, sn, (byte) 7, (byte) 0, statusCMD[0], statusCMD[1], statusCMD[2], 0x00, 0x00, 0x00, 0x00 //  4字节校验
		};

		// 包头校验
		CRC32 crc = new CRC32();
		try {
			crc.update(rStatus, 0, rStatus.length - 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long longValue0 = crc.getValue();
		rStatus[rStatus.length - 4] = (byte) (longValue0 & 0xff);
		rStatus[rStatus.length - 3] = (byte) ((longValue0 >> 8) & 0xff);
		rStatus[rStatus.length - 2] = (byte) ((longValue0 >> 16) & 0xff);
		rStatus[rStatus.length - 1] = (byte) ((longValue0 >> 24) & 0xff);
		if (connection.write(rStatus) == rStatus.length) {
			List list = receivePackages(false, 1);
			String errMsg = null;
			if (list == null || list.isEmpty()) {
				errMsg = "打印机无响应";
			} else {
				for (int i = 0; i < list.size(); i++) {
					ReceivePackageInfo pinfo = (ReceivePackageInfo) list.get(i);
					// A type-32 packet carries the status bytes and also clears the shared retry
					// count.
					if (pinfo.packageType == 32) {
						status = pinfo.contentData;
						retryCount = 0;
						continue;
					}
					if (pinfo.packageType != 25) {
						continue;
					}
					int res = pinfo.result;
					// Result 22 resends at once with no limit. Results 18 to 21 resend by
					// recursion until retryCount reaches 3, and the message is then kept as the
					// error. Other results are ignored.
					if (res == 22) {
						sequenceNumber = savedSequenceNumber;
						return readStatusBytes();
					}
					String failMsg;
					if (res == 18) {
						failMsg = "数据包错误";
					} else if (res == 19) {
						failMsg = "数据校验错误";
					} else if (res == 20) {
						failMsg = "接收缓冲区满";
					} else if (res == 21) {
						failMsg = "数据接收超时";
					} else {
						continue;
					}
					if (retryCount >= 3) {
						errMsg = failMsg;
						break;
					}
					retryCount++;
					sequenceNumber = savedSequenceNumber;
					return readStatusBytes();
				}
			}
			if (errMsg != null) {
				ErrorCodes.setErrorMessage(errMsg);
			}
		} else { // 发送未成功
			ErrorCodes.setErrorMessage("发送错误");
		}
		if (status == null) {
			ErrorCodes.setErrorCode(1796);
		}
		// The running sequence number is always restored here, whether or not status was found.
		sequenceNumber = savedSequenceNumber;
		return status;
	}

	@Override
	public void finalize() throws Throwable {
		connection = null;
		buffer = null;
		super.finalize();
	}

	/**
	 * 发送控制数据（不超过10字节）
	 */
	public int sendControlData(byte[] data) {
		// Frames up to 10 bytes as 1b 1d 1e 04 18 00 len, the data, then 1b 1d 1f, so 3 data bytes
		// give a 13-byte frame. Returns 0 if the data is too long or there is no connection,
		// otherwise what write returns.
		int bb = 0;
		int len = data.length;
		if (len > 10) {
			return bb;
		}
		int bl = len + 10;
		byte[] ctrlData = new byte[bl];
		int i = 0;
		ctrlData[i++] = (byte) 0x1b;
		ctrlData[i++] = (byte) 0x1d;
		ctrlData[i++] = (byte) 0x1e;
		ctrlData[i++] = (byte) 0x04;
		ctrlData[i++] = (byte) 0x18;
		ctrlData[i++] = (byte) 0x00;
		// Since len is at most 10, masking with 0x0f keeps the exact value.
		ctrlData[i++] = (byte) (len & 0x0f);

		System.arraycopy(data, 0, ctrlData, i, len);
		i += len;
		ctrlData[i++] = (byte) 0x1b;
		ctrlData[i++] = (byte) 0x1d;
		ctrlData[i] = (byte) 0x1f;

		if (connection != null) {
			bb = connection.write(ctrlData);
		}
		return bb;
	}

	/**
	 * 计算CRC16校验值，数据之后补16个0位
	 * 
	 * @param data   数据
	 * @param length 参与计算的长度
	 * @param poly   多项式
	 * @return
	 */
	public int crc16(byte[] data, int length, int poly) {
		// Bitwise MSB-first CRC: each data bit is shifted in, and the polynomial is applied when
		// bit 15 falls out. crc is not masked, so bits above 15 build up, but they never move down
		// into the low 16 bits; callers mask with 0xffff.
		int crc = 0;
		for (int i = 0; i < length; i++) {
			for (int bit = 0; bit < 8; bit++) {
				int topBit = (crc & 0x8000) == 0x8000 ? 1 : 0;
				crc <<= 1;
				if ((data[i] << bit & 0x80) == 0x80) {
					crc |= 1;
				}
				if (topBit == 1) {
					crc ^= poly;
				}
			}
		}
		// Feeds 16 zero bits after the data, as the Javadoc describes, so the remainder ends up in
		// the low 16 bits.
		for (int i = 0; i < 16; i++) {
			int shifted = crc << 1;
			if (((crc & 0x8000) == 0x8000 ? 1 : 0) == 1) {
				crc = shifted ^ poly;
			} else {
				crc = shifted;
			}
		}
		return crc;
	}

	/**
	 * 为数据加上指令头和CRC16校验
	 * 
	 * @param data
	 * @param length 数据长度
	 * @return
	 */
	public final byte[] wrapWithCrc16(byte[] data, int length) {
		// Layout: 1b 10 b3 00, a big-endian length, the data, then the CRC16 low byte and high
		// byte. For example, 2 data bytes give a 10-byte packet with length field 00 08, and the
		// CRC is computed over the first 8 bytes.
		byte[] packet = new byte[length + 8];
		packet[0] = 0x1b;
		packet[1] = 0x10;
		packet[2] = (byte) 0xb3;
		packet[3] = 0x00;
		// The length field is built from data.length, while the copy and the CRC use the length
		// argument; the two match when the whole array is passed.
		packet[4] = (byte) ((data.length + 6) >> 8);
		packet[5] = (byte) ((data.length + 6) & 0xff);
		System.arraycopy(data, 0, packet, 6, length);
		int crcLen = length + 6;
		long crc = crc16(packet, crcLen, 0x8005) & 0xffff;
		packet[crcLen] = (byte) (crc & 0xff);
		packet[length + 7] = (byte) ((crc >> 8) & 0xff);
		return packet;
	}

	/**
	 * 
	 * @param openTrans true为双向通讯，false为单向 （单向直接读写数据，无校验，无反馈）
	 * @return 打开是否成功
	 */
	public boolean openConnection(boolean openTrans) {
		// The socket is always opened first. In two-way mode a failed switch sets code 1793 and
		// returns false.
		boolean flag = openSocket();
		if (openTrans) {

			if (flag) {
				flag = switchToBidirectional();
				if (!flag) {
					ErrorCodes.setErrorCode(1793);
				}
				Log2.debug("TJmCmdBase-openTrans", "切换结果：" + flag);
			}
		} else {
			// One-way mode switches off every anti-drop operation, which then fail with code
			// 65534.
			antiDropEnabled = false;
		}
		Log2.debug("TJmCmdBase-openTrans", "打开连接结果（socket和切换操作都完成）：" + flag);

		return flag;
	}

	/**
	 * 打开socket连接
	 * 
	 * @return
	 */
	public final boolean openSocket() {
		boolean flag = false;
		// Fails with code 1 and a message when there is no connection or connect returns false.
		if (connection != null) { // TCP（WIFI,蓝牙）打开方式
			flag = connection.connect();
			Log2.debug("TJmCmdBase-openSocket", "打开socket连接：" + flag);
		}
		if (!flag) {
			ErrorCodes.setErrorCode(1);
			ErrorCodes.setErrorMessage("打印机连接失败");
		}
		return flag;
	}

	/**
	 * 切换为双向通讯
	 * 
	 * @return
	 */
	public boolean switchToBidirectional() {
		boolean flag = false;
		Random r = new Random();
		savedSequenceNumber = sequenceNumber;
		byte sn = (byte) (sequenceNumber = r.nextInt(254));
		// Type-0x15 packet with one data byte, 0x01, so its length field is 5 (1 data byte plus 4
		// CRC bytes).
		byte[] bArr = new byte[] { 0x1a, 0x15, sn, 0x05, 0x00, // 包头、类型、序号、长度
				0x01, // BidirectionData
				0x00, 0x00, 0x00, 0x00 //  4字节校验
		};
		CRC32 crc = new CRC32();
		try {
			crc.update(bArr, 0, bArr.length - 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long longValue0 = crc.getValue();
		bArr[bArr.length - 4] = (byte) (longValue0 & 0xff);
		bArr[bArr.length - 3] = (byte) ((longValue0 >> 8) & 0xff);
		bArr[bArr.length - 2] = (byte) ((longValue0 >> 16) & 0xff);
		bArr[bArr.length - 1] = (byte) ((longValue0 >> 24) & 0xff);
		int byteNum = connection.write(bArr);
		List list;
		if (byteNum == bArr.length) { // 发送成功
			list = receivePackages(false, 1);

			// No reply, or a failed write below, drops the connection, so openSocket must run
			// again before a retry.
			if (list == null || list.isEmpty()) { // 没有接收到数据
				ErrorCodes.setErrorMessage("打印机无响应");
				connection.disconnect();
			} else {
				for (int i = 0; i < list.size(); i++) {
					ReceivePackageInfo pinfo = (ReceivePackageInfo) list.get(i);
					if (pinfo.packageType == 25) {
						// Result 17 means switched. Result 22 asks to resend, and the result of
						// the recursive attempt becomes flag.
						if (pinfo.result == 17 || pinfo.result == 22) {
							if (pinfo.result == 22) {
								flag = switchToBidirectional();
							} else {
								flag = true;
								Log2.debug("TJmCmdBase-openTrans", "切换双向成功");
							}
						}
					}
				}
			}
		} else { // 发送未成功

			ErrorCodes.setErrorMessage("发送错误");
			connection.disconnect();
		}
		sequenceNumber = savedSequenceNumber;
		// The outcome switches anti-drop mode on or off for every later operation on this
		// instance.
		antiDropEnabled = flag;
		return flag;
	}

	/**
	 * 重置流水号 正常流程为：socket连接、切换、重置流水号
	 * 
	 * @return
	 */
	public final boolean resetSequence() {
		boolean flag = false;

		// Type-0x17 packet with the fixed sequence byte 0xff and no data, so its length field is 4
		// (CRC only). It must follow switchToBidirectional, and it does not save or restore the
		// running number.
		byte[] sArr = new byte[] { 0x1a, 0x17, (byte) 0xff, 0x04, 0x00, // 包头、类型、序号、长度
				0x00, 0x00, 0x00, 0x00 //  4字节校验
		};
		CRC32 crc = new CRC32();
		try {
			crc.update(sArr, 0, sArr.length - 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long longValue0 = crc.getValue();
		sArr[sArr.length - 4] = (byte) (longValue0 & 0xff);
		sArr[sArr.length - 3] = (byte) ((longValue0 >> 8) & 0xff);
		sArr[sArr.length - 2] = (byte) ((longValue0 >> 16) & 0xff);
		sArr[sArr.length - 1] = (byte) ((longValue0 >> 24) & 0xff);

		int byteNum = connection.write(sArr);

		Log2.debug("TJmCmdBase-openTrans", "发送重置包序号指令长度：" + byteNum);
		List list;
		if (byteNum == sArr.length) { // 发送成功
			list = receivePackages(false, 1);

			if (list == null || list.isEmpty()) { // 没有接收到数据
				ErrorCodes.setErrorMessage("打印机无响应");
			} else {
				for (int i = 0; i < list.size(); i++) {
					ReceivePackageInfo pinfo = (ReceivePackageInfo) list.get(i);
					if (pinfo.packageType == 25) {
						// A printer fault reported in the ack ends the reset with false;
						// checkErrorStatus has already set its own code and message.
						if (checkErrorStatus(pinfo)) { // 检查缺纸、开盖
							return false;
						}
						if (pinfo.result == 17) {
							Log2.debug("TJmCmdBase-reset", "接收到应答重置序号成功");
							// Success restarts the numbering at 0, and incrementSequence moves it
							// to 1 after the next accepted packet.
							sequenceNumber = 0;
							flag = true;
						}
					} else {
						Log2.warn("resetPackage", "包类型不对");
					}
				}
			}
		} else { // 发送未成功

			ErrorCodes.setErrorMessage("发送错误");
		}
		if (!flag) {
			ErrorCodes.setErrorCode(1031);
		}
		Log2.debug("TJmCmdBase-openTrans", "重置操作完成结果：" + flag);
		return flag;
	}

	/**
	 * 发送准备指令 并等待返回
	 * 
	 * @return
	 */
	public final boolean sendPrepareCommand() {
		synchronized (this) {

			List list = new ArrayList();
			// The "prepare" step sends the 8-byte end command (fifth byte 0x07) as an ordinary
			// numbered packet.
			byte[] prepareCmd = getEndCommand();
			list.add(prepareCmd);
			int sendByteSL;
			boolean result;
			sendByteSL = sendPackets(list, 0);
			result = false;
			// sendPackets counts payload bytes, so success means it returned exactly 8.
			if (sendByteSL == prepareCmd.length) {
				result = true;
			}
			return result;
		}
	}

	/**
	 * 清除打印缓冲 用发送清除指令的应答来判断是否有未完成的打印任务
	 * 
	 * @return
	 */
	public boolean clearCache() {

		if (!antiDropEnabled) {
			ErrorCodes.setErrorMessage("未开启防丢单功能，无法使用");
			ErrorCodes.setErrorCode(65534);
			return false;
		}

		// Cleared first, so a failed call leaves the flag false for startPrint to retry.
		cacheCleared = false;
		Random r = new Random();

		savedSequenceNumber = sequenceNumber;
		byte sn = (byte) (sequenceNumber = r.nextInt(254));
		byte[] clearCMD = new byte[] { (byte) 16, (byte) 20, (byte) 8, (byte) 1, (byte) 3, (byte) 20, (byte) 1, (byte) 6, (byte) 2, (byte) 8 };

		// Type-0x14 packet carrying the 10-byte clear command, so its length field is 14 (10 bytes
		// plus 4 CRC bytes).
		byte[] rStatus = new byte[] { 0x1a, 0x14, sn, (byte) 14, (byte) 0, clearCMD[0], clearCMD[1], clearCMD[2], clearCMD[3], clearCMD[4],
				clearCMD[5], clearCMD[6], clearCMD[7], clearCMD[8], clearCMD[9], 0x00, 0x00, 0x00, 0x00 //  4字节校验
		};

		// 包头校验
		CRC32 crc = new CRC32();
		try {
			crc.update(rStatus, 0, rStatus.length - 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long longValue0 = crc.getValue();
		rStatus[rStatus.length - 4] = (byte) (longValue0 & 0xff);
		rStatus[rStatus.length - 3] = (byte) ((longValue0 >> 8) & 0xff);
		rStatus[rStatus.length - 2] = (byte) ((longValue0 >> 16) & 0xff);
		rStatus[rStatus.length - 1] = (byte) ((longValue0 >> 24) & 0xff);
		int bl = connection.write(rStatus);
		List list;
		boolean result = false;
		if (bl == rStatus.length) {
			list = receivePackages(false, 1);

			if (list == null || list.isEmpty()) {
				ErrorCodes.setErrorMessage("打印机无响应");
			} else {
				for (int i = 0; i < list.size(); i++) {
					ReceivePackageInfo pinfo = (ReceivePackageInfo) list.get(i);
					// The type-32 reply is the success signal for the clear. Later packets in the
					// same list are still checked.
					if (pinfo.packageType == 32) {
						Log2.warn("缓存", "清除缓存成功");
						cacheCleared = true;
						result = true;
						continue;
					}
					if (pinfo.packageType == 25) {
						int res = pinfo.result;
						// Result 22 resends with no limit, and results 18 to 21 resend until
						// retryCount reaches 3, the same as readStatusBytes. The shared retryCount
						// is not reset when a clear succeeds.
						if (res == 22) {
							sequenceNumber = savedSequenceNumber;
							return clearCache();
						} else if (res == 18) {
							if (retryCount < 3) {
								retryCount++;
								sequenceNumber = savedSequenceNumber;
								Log2.warn("TjmCmdBase-sendData", "----------再次发送传输错误的数据包：" + retryCount + "次");
								return clearCache();
							} else { // 再次发送数据包仍未成功
								Log2.warn("TjmCmdBase-sendData", "-------------- 3次失败,包序号：" + sequenceNumber);
								ErrorCodes.setErrorMessage("数据包错误");
								break;
							}
						} else if (res == 19) {
							if (retryCount < 3) {
								retryCount++;
								sequenceNumber = savedSequenceNumber;
								Log2.warn("TjmCmdBase-sendData", "----------再次发送传输错误的数据包：" + retryCount + "次");
								return clearCache();
							} else { // 再次发送数据包仍未成功
								Log2.warn("TjmCmdBase-sendData", "-------------- 3次失败,包序号：" + sequenceNumber);
								ErrorCodes.setErrorMessage("数据校验错误");
								break;
							}
						} else if (res == 20) {
							if (retryCount < 3) {
								retryCount++;
								sequenceNumber = savedSequenceNumber;
								Log2.warn("TjmCmdBase-sendData", "----------再次发送传输错误的数据包：" + retryCount + "次");
								return clearCache();
							} else { // 再次发送数据包仍未成功
								Log2.warn("TjmCmdBase-sendData", "-------------- 3次失败,包序号：" + sequenceNumber);
								ErrorCodes.setErrorMessage("接收缓冲区满");
								break;
							}
						} else if (res == 21) {
							if (retryCount < 3) {
								retryCount++;
								sequenceNumber = savedSequenceNumber;
								Log2.warn("TjmCmdBase-sendData", "----------再次发送传输错误的数据包：" + retryCount + "次");
								return clearCache();
							} else { // 再次发送数据包仍未成功
								Log2.warn("TjmCmdBase-sendData", "-------------- 3次失败,包序号：" + sequenceNumber);
								ErrorCodes.setErrorMessage("数据接收超时");
								break;
							}
						} else if (res == 17) {
							// An accepted ack with a fault flag set fails the clear, even if a
							// type-32 packet came earlier in the list.
							if (checkErrorStatus(pinfo)) { // 检查缺纸、开盖
								sequenceNumber = savedSequenceNumber;
								return false;
							}
						}
					}
				}
			}
		} else { // 发送未成功

			ErrorCodes.setErrorMessage("发送错误");
		}
		if (!result) {
			ErrorCodes.setErrorCode(1794);
		}
		sequenceNumber = savedSequenceNumber;
		return result;

	}

	/**
	 * 发送前的准备：查询状态、清除缓存、重置序号、发送开始指令
	 * 
	 * @return
	 */
	public synchronized boolean prepareSend() {
		// Runs status, clear, reset and start in order and stops at the first failure. Each step
		// records its flag so startPrint can go on from that step.
		if (!antiDropEnabled) {
			ErrorCodes.setErrorMessage("未开启防丢单功能，无法使用");
			ErrorCodes.setErrorCode(65534);
			return false;
		}
		prepared = false;
		statusOk = false;
		resetOk = false;
		cacheCleared = false;
		startOk = false;
		// Only status[0] is decoded. The busy state is treated as an unfinished earlier job (code
		// 1797), and startPrint clears it before going on.
		byte[] status = readStatusBytes();

		if (status != null) {
			PrinterStatus state = PackageParser.parseStatus(status[0]);
			if (state.coverOpen) {
				ErrorCodes.setErrorMessage("上盖打开");
				ErrorCodes.setErrorCode(24579);
				return false;
			} else if (state.paperEnd) {
				ErrorCodes.setErrorMessage("纸尽");
				ErrorCodes.setErrorCode(24580);
				return false;
			} else if (state.knifeError) {
				ErrorCodes.setErrorMessage("切刀故障");
				ErrorCodes.setErrorCode(24581);
				return false;
			} else if (state.busy) { // 繁忙状态，需要清空打印任务
				ErrorCodes.setErrorMessage("有未完成的打印任务");
				ErrorCodes.setErrorCode(1797);
				return false;
			} else {
			}
		} else {
			return false;
		}
		statusOk = true;
		cacheCleared = clearCache();
		if (!cacheCleared) {
			Log2.warn("preSendData", "清除不成功");
			return false;
		}
		resetOk = resetSequence();
		if (!resetOk) {
			Log2.warn("preSendData", "重置不成功");
			return false;
		}
		startOk = sendStartCommand();
		if (!startOk) {
			Log2.warn("preSendData", "发送开始指令不成功");
		}
		prepared = startOk;
		return prepared;

	}

	/**
	 * 开始正式打印
	 * 
	 * @return
	 */

	public synchronized boolean startPrint() {
		if (!antiDropEnabled) {
			ErrorCodes.setErrorMessage("未开启防丢单功能，无法使用");
			ErrorCodes.setErrorCode(65534);
			return false;
		}
		// Bluetooth reconnects only when the link is down. Wi-Fi always drops the socket, waits
		// 500 ms and reconnects.
		if (connection instanceof BluetoothConnection) {
			if (!isConnected()) {
				if (!openSocket()) {
					ErrorCodes.setErrorMessage("打印机连接失败");
					return false;
				}

			}
		} else if (connection instanceof WifiConnection) {
			connection.disconnect();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!openSocket()) {
				ErrorCodes.setErrorMessage("打印机连接失败");
				return false;
			}
		}
		if (!prepared) {
			if (!statusOk) {
				// When the last status check failed with code 1797 (busy), the cache is cleared
				// and the end command sent, then it waits 1 s before reading status again.
				if (ErrorCodes.getErrorCode() == 1797) {
					if (!cacheCleared) {
						cacheCleared = clearCache();
					}
					if (cacheCleared) {
						prepareOk = sendPrepareCommand();
					} else {
						return false;
					}
					if (prepareOk) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						return false;
					}
				}

				byte[] status = readStatusBytes();
				if (status != null) {
					PrinterStatus state = PackageParser.parseStatus(status[0]);
					if (state.coverOpen) {
						ErrorCodes.setErrorMessage("上盖打开");
						ErrorCodes.setErrorCode(24579);
						statusOk = false;
						return false;
					} else if (state.paperEnd) {
						ErrorCodes.setErrorMessage("纸尽");
						ErrorCodes.setErrorCode(24580);
						statusOk = false;
						return false;
					} else if (state.knifeError) {
						ErrorCodes.setErrorMessage("切刀故障");
						ErrorCodes.setErrorCode(24581);
						return false;
					} else if (state.busy) {
						ErrorCodes.setErrorMessage("有未完成的打印任务");
						ErrorCodes.setErrorCode(1797);
						statusOk = false;
						return false;
					} else {
					}

				} else {
					ErrorCodes.setErrorCode(28737);
					statusOk = false;
					return false;
				}
				statusOk = true;
			}

			// Runs each missing step (clear, reset, start) in order and stops at the first
			// failure. Codes 1795 and 16497 mark clear and reset failures.
			if (!cacheCleared) {
				cacheCleared = clearCache();
				if (!cacheCleared) {

					ErrorCodes.setErrorCode(1795);
					return false;
				}
			}

			if (!resetOk) {
				resetOk = resetSequence();

				if (!resetOk) {

					ErrorCodes.setErrorCode(16497);
					return false;
				}
			}

			if (!startOk) {
				startOk = sendStartCommand();
				if (!startOk) {
					return false;
				}
			}
			prepared = true;
			return true;
		} else { // 已经 prepared

			if (!dataSent) {
				// In the prepared state with data not yet sent, the packets kept by setPending are
				// resent from resumeIndex. A null list means there is nothing to resume.
				if (pendingPackets == null) {
					dataSent = false;
					return false;
				} else {

					int sendByteN = sendPackets(pendingPackets, resumeIndex);
					int totalByteNum = 0;

					// Sums the payload sizes from resumeIndex onward, which is the count
					// sendPackets returns when every remaining packet is accepted.
					for (int i = resumeIndex; i < pendingPackets.size(); i++) {
						totalByteNum += ((byte[]) (pendingPackets.get(i))).length;
					}
					if (sendByteN == totalByteNum) {
						dataSent = true;
						return true;
					} else {

						dataSent = false;
						return false;
					}
				}
			} else {

				if (!printFinished) {
					if (!prepareOk) {
						// Re-sends the end command with the backed-up sequence number.
						sequenceNumber = savedSequenceNumber;
						prepareOk = sendPrepareCommand();
						if (!prepareOk) {
							if (retryFlag) {
								// retryFlag means sendPackets stopped on a printer fault; on one
								// of those paths it had already advanced the number, so one is
								// subtracted here.
								savedSequenceNumber = sequenceNumber - 1;
							} else {
								savedSequenceNumber = sequenceNumber;
							}
							return false;
						}
					}
					if (!statusOk) { // 轮询状态，等待打印完成
						int i = 0;
						// i runs from 0 and is tested with <=60, so there are up to 61 polls one
						// second apart. If the printer is still busy after all of them, the call
						// returns true.
						while (i <= 60) { // 最多轮询60次
							i++;

							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} // 每秒发一次

							byte[] status = readStatusBytes();
							if (status != null) {
								PrinterStatus state = PackageParser.parseStatus(status[0]);
								// While busy, only the fault flags end the wait. A busy state with
								// no fault keeps polling.
								if (state.busy) {
									if (state.paperEnd) {
										ErrorCodes.setErrorMessage("纸尽");
										ErrorCodes.setErrorCode(24580);
										return false;
									} else if (state.coverOpen) {
										ErrorCodes.setErrorMessage("上盖打开");
										ErrorCodes.setErrorCode(24579);
										return false;
									} else if (state.knifeError) {
										ErrorCodes.setErrorMessage("切刀故障");
										ErrorCodes.setErrorCode(24581);
										return false;
									} else if (state.overheat) {
										ErrorCodes.setErrorMessage("打印机过热");
										ErrorCodes.setErrorCode(24582);
										return false;
									} else {
									}

								} else {
									statusOk = true;
									printFinished = true;
									if (state.printError) {
										ErrorCodes.setErrorMessage("打印途中出现错误");
										ErrorCodes.setErrorCode(2049);
										return false;
									}
									return true;
								}
							} else { // 发送不出去、获取不到状态
								statusOk = false;
								printFinished = false;
								return false;
							}

						}

						Log2.warn("finishSendData", "正在打印");
						return true;

					} else {
						return true;
					}

				} else { // 打印已经完成
					return true;
				}
			}
		}
	}

	/**
	 * Records where a later resume should restart. pendingPackets is static, so this is shared by
	 * all instances.
	 */
	public final synchronized void  setPending(List packs, int index)
	{
		pendingPackets = packs;
		resumeIndex=index;
	}
	/**
	 * 启用防丢单时使用，发送结束指令并等待打印完成
	 * 
	 * @return
	 */
	public synchronized boolean waitForPrintFinish() {
		if (!antiDropEnabled) {
			ErrorCodes.setErrorMessage("未开启防丢单功能，无法使用");
			ErrorCodes.setErrorCode(65534);
			return false;
		}

		// Resetting these flags lets startPrint, if called later, redo the finish steps that this
		// call did not complete.
		printFinished = false;
		prepareOk = false;
		statusOk = false;

		if (!(isConnected())) {
			if (!openSocket()) {
				ErrorCodes.setErrorMessage("打印机连接失败");
				return false;
			}
		}

		prepareOk = sendPrepareCommand();
		if (!prepareOk) {
			if (retryFlag) {
				savedSequenceNumber = sequenceNumber - 1;
			} else {
				savedSequenceNumber = sequenceNumber;
			}
			return false;
		}

		int i = 0;
		while (i <= 60) { // 最多轮询60次
			i++;

			try {
				Thread.sleep(1000);

			} catch (InterruptedException e) {

				e.printStackTrace();
			} // 每秒发一次

			byte[] status = readStatusBytes();
			if (status != null) {

				PrinterStatus state = PackageParser.parseStatus(status[0]);
				if (state.busy) {
					if (state.paperEnd) {
						ErrorCodes.setErrorMessage("纸尽");
						ErrorCodes.setErrorCode(24580);
						return false;
					} else if (state.coverOpen) {
						ErrorCodes.setErrorMessage("上盖打开");
						ErrorCodes.setErrorCode(24579);
						return false;
					} else if (state.knifeError) {
						ErrorCodes.setErrorMessage("切刀故障");
						ErrorCodes.setErrorCode(24581);
						return false;
					} else if (state.overheat) {
						ErrorCodes.setErrorMessage("打印机过热");
						ErrorCodes.setErrorCode(24582);
						return false;
					} else {
					}

				} else {
					statusOk = true;
					printFinished = true;
					if (state.printError) {
						ErrorCodes.setErrorMessage("打印途中出现错误");
						ErrorCodes.setErrorCode(2049);
						return false;
					}
					return true;

				}
			} else { // 发送不出去、获取不到状态
				statusOk = false;
				printFinished = false;
				return false;
			}
		}

		Log2.warn("finishSendData", "正在打印");
		return true;

	}

	/**
	 * 读取打印机（不同于查询打印机状态)
	 * 
	 * @param length
	 * @return
	 */
	public byte[] readFromDevice(int length) {
		// Only connections that also implement ReadableConnection support this; for any other
		// connection the result is null.
		if (connection instanceof ReadableConnection) {
			return ((ReadableConnection) connection).readData(length);
		} else {
			return null;
		}

	}

	/**
	 * 检查打印机是否连接
	 * 
	 * @return
	 */
	public boolean isConnected() {
		if (connection != null) {
			return connection.isConnected();
		} else {
			return false;
		}
	}

	/**
	 * 需要打印机支持
	 * 
	 * @return
	 */
	public int readStatusCode() {
		// One-way twin of readStatus: the same 4 random bytes are sent in a 13-byte control frame,
		// without a packet header or sequence number, and the reply is checked against the CRC32
		// of those bytes.
		byte[] data = new byte[128];
		Random r = new Random();
		byte[] rd = new byte[4];
		for (int i = 0; i <= 3; i++) {
			rd[i] = (byte) (((System.currentTimeMillis() * (Math.abs(r.nextInt(255)))) % 256));
		}
		byte[] assist = new byte[] { (byte) 0x1b, (byte) 0x1d, (byte) 0x1e, (byte) 0x04, (byte) 0x0f, (byte) 0x04, rd[0], rd[1], rd[2], rd[3], (byte) 0x1b, (byte) 0x1d,
				(byte) 0x1f };
		int len = 0;
		// 随机数校验，用于核对应答
		CRC32 crc = new CRC32();
		try {
			crc.update(rd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long longValue0 = crc.getValue();
		len = writeRaw(assist);
		try {
			// Waits 800 ms so that the reply is ready before readBytes starts polling.
			Thread.sleep(800);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (len > 1) {
			byte[] bytes;
			int readLen = readBytes(data);
			len = readLen;
			if (readLen >= 2) {
				// Reply layout: byte 0 is the status code (sign-extended), byte 1 is a length of
				// at least 4, bytes 2..5 hold the little-endian CRC echo, and bytes from 9 on are
				// the text.
				int code = data[0];
				if (data[1] < 0x04) { // 包长度小于4
					ErrorCodes.setErrorCode(1029);
					return -1;
				} else {
					if (len >= 6) {
						long lv = ((data[2] & 0xffL) + ((data[3] & 0xffL) << 8) + ((data[4] & 0xffL) << 16) + ((data[5] & 0xffL) << 24));
						if (lv == longValue0) {
							// 剩下为附加信息
							if (len > 9) {
								bytes = new byte[len - 9];
								for (int i = 0; i < bytes.length; i++) {
									bytes[i] = data[i + 9];
								}
								text = new String(bytes);
							}
							return code;
						} else {
							ErrorCodes.setErrorCode(1282);
							return -1;
						}

					} else {
						ErrorCodes.setErrorCode(1282);
						return -1;
					}
				}
			} else {
				ErrorCodes.setErrorCode(1281);
				return -1;
			}
		} else {
			ErrorCodes.setErrorCode(1281);
			return -1;
		}
	}

	/**
	 * 暂时不支持
	 */
	public byte[] printBitmap(Bitmap bm) {

		return null;
	}

	/**
	 * 暂时不支持
	 * 
	 * @return
	 */
	public byte[] printText(String content) {

		return null;
	}

	/**
	 * 单向发送
	 * 
	 * @param data
	 * @return
	 */
	synchronized public int writeRaw(byte[] data) {
		int success = 0;
		if (connection != null) {
			success = connection.write(data);
		}
		return success;

	}

	/**
	 * Reads up to 11 times with a 500 ms pause after each empty read (about 5.5 s in all). An
	 * interrupted sleep does not count as an attempt. Returns the byte count of the first
	 * non-empty read, or the last return code.
	 */
	public int readBytes(byte[] data) {
		int len = 0;
		if (connection != null) {
			int i = 0;
			do {
				len = connection.readOptional(data, true);

				if (len > 0) {
					break;
				} else {
					try {
						Thread.sleep(500);
						i++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} while (i <= 10);

		}
		return len;
	}

	/**
	 * 设置回调函数
	 * 
	 * @param callback
	 */
	public void setCallback(PrintCallback callback) {
		this.callback = callback;
	}

	/**
	 * 
	 * 清除打印机回调
	 */
	public void clearCallback() {
		if (callback != null) {
			callback = null;
		}
	}

	public void setConnection(PrinterConnection connection) {
		this.connection = connection;
	}

	public String getText() {
		return text;
	}

	/**
	 * 将客户分包后发送数据
	 * 
	 * @return 返回实际发送数据的字节数
	 */

	public final synchronized int sendPackets(List packets, int startPos) {

		byte[] packetCMD, packet;
		// Sends each payload as a numbered packet and waits for one ack before the next. It
		// returns the payload bytes accepted, or -1 when there is no connection. Any stop saves
		// the list and position through setPending.
		this.retryCount = 0;
		if (sequenceNumber < 0) {
			sequenceNumber = 1;
		}
		if (connection == null) {
			return -1;
		}

		int sentByteNum = 0;

		int expectedByteNum = 0;

		int totalSentByteNum = 0;

		int packetPos = 0;

		for (packetPos = startPos; packetPos < packets.size(); packetPos++) {
			retryFlag = false;
			packetCMD = (byte[]) packets.get(packetPos);

			packet = PackageParser.encodePacket(packetCMD, sequenceNumber);
			sentByteNum = connection.write(packet);
			// The encoded packet is 9 bytes longer than the payload (5 header bytes plus 4 CRC
			// bytes); a write of any other length counts as a send failure.
			expectedByteNum = packetCMD.length + 9;
			packet = PackageParser.encodePacket(packetCMD, sequenceNumber);
			if (sentByteNum != expectedByteNum) {
				setPending(packets, packetPos);
				Log2.warn("TjmCmdBase-sendData", "-------------- 发送不出去," + "包序号：" + sequenceNumber + "包位置：" + packetPos);
				ErrorCodes.setErrorMessage("发送错误");
				ErrorCodes.setErrorCode(16449);
				break;
			} else {
				Log2.debug("TjmCmdBase-sendData", "---------- 发送数据包成功:" + sentByteNum);
			}

			List list = receivePackages(false, 1);
			if (list == null || list.isEmpty()) { // 没有接收到数据
				setPending(packets, packetPos);
				Log2.warn("TjmCmdBase-sendData", "-------------- 没有接收到应答," + "包序号：" + sequenceNumber + "包位置：" + packetPos);
				// A more specific code set during the receive, such as 1285 for a read failure, is
				// kept; only a code still at 65535 is replaced with 1281.
				if (ErrorCodes.getErrorCode() == 65535) {
					ErrorCodes.setErrorCode(1281);
				}
				ErrorCodes.setErrorMessage("打印机无响应");
				break;
			} else {

				ReceivePackageInfo pinfo = (ReceivePackageInfo) list.get(0);

				if (checkSendResult(pinfo)) {
					// The packet was accepted but the printer reports a fault. The number is
					// advanced and the resume point moves past this packet, so it is not printed
					// twice.
					if (checkErrorStatus(pinfo)) {
						retryFlag = true;
						setPending(packets, packetPos + 1);
						incrementSequence();
						break;
					}

					this.retryCount = 0;

					// Counts payload bytes only. For example, an 8-byte command written as 17
					// bytes adds 8.
					sentByteNum -= 9;
					totalSentByteNum += sentByteNum;

					incrementSequence();
					Log2.warn("TjmCmdBase-sendData", "-------------- 成功发送," + "包序号：" + sequenceNumber + "包位置：" + packetPos);
					if (delayMillis != 0) {
						try {
							Thread.sleep(delayMillis);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else {
					// A rejected packet is resent with the same sequence number: packetPos--
					// undoes the loop's ++, up to 10 times. For result 20 (buffer full) it waits
					// 500 ms first, unless the ack also reports a fault, which stops the send.
					if (retryCount < 10) {
						if (pinfo.result == 20) {
							if (checkErrorStatus(pinfo)) {
								retryFlag = true;
								setPending(packets, packetPos);
								break;
							} else {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						packetPos--;
						this.retryCount++;

						Log2.warn("TjmCmdBase-sendData", "-------------- 再次发送传输错误的数据包：" + retryCount + "次");
					} else { // 再次发送数据包仍失败
						Log2.warn("TjmCmdBase-sendData", "-------------- 3次失败,包序号：" + sequenceNumber + "包位置：" + packetPos);
						setPending(packets, packetPos);
						break;
					}
				}

			}

		}

		// The shared counter is cleared and sending is reset on every exit, so later status
		// replies are no longer ignored.
		if (retryCount != 0) {
			retryCount = 0;
		}
		sending = false;
		return totalSentByteNum;
	}

	/**
	 * 将数据包发送,不分包时dataLen需为0
	 * 
	 * @param data
	 * @param dataLen 分包大小
	 * @param delay   数据包之间的间隔（毫秒）,需为非负数
	 * @return
	 */
	public synchronized int sendData(byte[] data, int dataLen, int delay) {

		// One-way mode writes the whole array in a single raw write, capped at 10 KB (10240
		// bytes), and returns what write returns.
		if (!antiDropEnabled) {
			if (data.length > 10 * 1024) { // 防丢单功能时,不限制数据包大小
				ErrorCodes.setErrorMessage("数据太大，在10K以内");
				ErrorCodes.setErrorCode(3);
				return -1;
			}
			return writeRaw(data);
		} else {

			delayMillis = delay;
			int packetsSendByteNum = 0;

			List packets; // 分包数组
			// dataLen 0 sends the array as one packet; otherwise ByteUtils2.chunk splits it into
			// pieces of dataLen bytes.
			if (dataLen == 0) {
				packets = new ArrayList();
				packets.add(data);
			} else {
				packets = ByteUtils2.chunk(data, dataLen);
			}
			dataSent = false;
			sending = true;
			packetsSendByteNum = sendPackets(packets, 0);

			// dataSent is set only when every payload byte was acknowledged. startPrint uses it to
			// decide between resuming the send and finishing the job.
			if (packetsSendByteNum == data.length) {
				dataSent = true;
			}
			return packetsSendByteNum;
		}

	}

	/**
	 * Wraps from 253 back to 1, so 252 goes to 253 and 253 goes to 1. It never produces 0 or a
	 * value above 253.
	 */
	public final void incrementSequence() {// 1 - 253
		if (sequenceNumber < 253) {
			sequenceNumber++;
		} else {
			sequenceNumber = 1;
		}
	}

	/**
	 * 
	 * 打印执行任务的回调接口
	 * 
	 */
	public interface PrintCallback {
		void onComplete();
	}

	/**
	 * 8-byte end command, sent as the payload of sendPrepareCommand; it differs from the start
	 * command only in its fifth byte, 0x07.
	 */
	public final byte[] getEndCommand() {
		byte[] bArr;
		bArr = new byte[8];
		bArr[0] = 0x1b;
		bArr[1] = 0x1d;
		bArr[2] = 0x1e;
		bArr[3] = 0x05;
		bArr[4] = 0x07;
		bArr[5] = 0x1b;
		bArr[6] = 0x1d;
		bArr[7] = 0x1f;
		return bArr;
	}

	/**
	 * 8-byte start command with fifth byte 0x06, the last step of prepareSend.
	 */
	public final byte[] getStartCommand() {
		byte[] bArr;
		bArr = new byte[8];
		bArr[0] = 0x1b;
		bArr[1] = 0x1d;
		bArr[2] = 0x1e;
		bArr[3] = 0x05;
		bArr[4] = 0x06;
		bArr[5] = 0x1b;
		bArr[6] = 0x1d;
		bArr[7] = 0x1f;
		return bArr;
	}

	public final boolean sendStartCommand() {

		synchronized (this) {
			List list = new ArrayList();
			byte[] startCmd = getStartCommand();
			list.add(startCmd);
			int sendByteSL;
			boolean result;
			sendByteSL = sendPackets(list, 0);
			result = false;
			// Succeeds only when all 8 payload bytes were acknowledged.
			if (sendByteSL == startCmd.length) {
				result = true;
			}
			return result;
		}
	}

	public boolean closeConnection() {
		if (connection != null) {
			// Drops the link but keeps the connection object, so openSocket can reconnect it
			// later.
			return connection.disconnect();
		} else {
			return false;
		}
	}

}

package com.brarenia.consult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.BitMapUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * Holds no row data of its own. Each call reads the activity's fields (loaded, consultation,
 * comments, account, showImages, image options), so the activity must update those and notify the
 * adapter for changes to appear.
 */
class ConsultationActicity$ConsultionAdapter extends BaseAdapter {
   /**
    * Back reference used by the adapter and, through it, by each listener class below to reach the
    * activity's data and methods.
    */
   final ConsultationActicity activity;

   private ConsultationActicity$ConsultionAdapter(ConsultationActicity activity) {
      super();
      this.activity = activity;

   }

   /**
    * Package-visible route to the private constructor; the byte argument is ignored and only gives
    * the signature a different shape.
    */
   ConsultationActicity$ConsultionAdapter(ConsultationActicity activity, byte unused) {
      this(activity);
   }

   // Position 0 is the consultation itself, later positions are the user's own comments.
   private View createUserItemView(final int position) {
      // Inflates a new user-layout row with no parent on every call, then fills content, time,
      // name and the optional attachment according to the position.
      View itemView = View.inflate(this.activity, R.layout.session_item_user, (ViewGroup)null);
      TextView contentText = (TextView)itemView.findViewById(R.id.tv_user_content);
      TextView timeText = (TextView)itemView.findViewById(R.id.tv_content_time);
      TextView nameText = (TextView)itemView.findViewById(R.id.tv_user_name);
      // The check compares the consultation owner, not the comment author, with the logged-in
      // account. Every user-side row in one list therefore shows either the account's username or
      // the same fixed privacy placeholder.
      if(this.activity.consultation.user_data.uid != this.activity.account.getUid()) {
         nameText.setText("用户隐私");
      } else {
         nameText.setText(this.activity.account.getUsername());
      }

      String url;
      if(this.activity.showImages && this.activity.consultation.user_data.user_pic != null && !this.activity.consultation.user_data.user_pic.trim().equals("")) {
         url = this.activity.consultation.user_data.user_pic;
         if(!url.startsWith("http:") && !url.startsWith("https:")) {
            url = NetEngine.serverHost + url;
         }
      }

      ImageView imageView = (ImageView)itemView.findViewById(R.id.imageShowView);
      // Row 0 reads description, created and filepath from the consultation; other rows read them
      // from the comment at index position - 1.
      if(position == 0) {
         contentText.setText(this.activity.consultation.description);
         // created is taken as epoch milliseconds and shown relative to now by DateUtils, e.g. "5
         // minutes ago".
         timeText.setText(DateUtils.getRelativeTimeSpanString(this.activity.consultation.created));
         // A null, empty or whitespace-only filepath means no attachment, so the image view keeps
         // the visibility set by the layout.
         if(this.activity.consultation.filepath != null && !this.activity.consultation.filepath.trim().equals("")) {
            if(this.activity.showImages) {
               imageView.setVisibility(View.VISIBLE);
               // Anything not ending in ".mp3" is treated as an image. Its tap handler is attached
               // by ConsultationImageLoadListener only when loading completes, so the image cannot
               // be tapped until it has loaded.
               if(!this.activity.consultation.filepath.endsWith(".mp3")) {
                  url = this.activity.consultation.filepath;
                  // A path not starting with "http:" or "https:" is treated as relative and prefixed with the
                  // server host, e.g. "/files/a.jpg" becomes serverHost + "/files/a.jpg".
                  if(!url.startsWith("http:") && !url.startsWith("https:")) {
                     url = NetEngine.serverHost + url;
                  }

                  App.imageLoader.displayImage(url, imageView, this.activity.imageOptions, new ConsultationImageLoadListener(this));
               } else {
                  // Voice clips show the default record icon. The tap handler reads the
                  // consultation filepath as stored, without the server-host prefix.
                  imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.default_record));
                  imageView.setOnClickListener(new ConsultationVoiceClickListener(this, imageView));
               }
            } else {
               // With showImages off, a placeholder view takes the place of the attachment.
               itemView.findViewById(R.id.imageNotshouldShow).setVisibility(View.VISIBLE);
            }
         }
      } else {
         // Row n maps to comments[n - 1] because row 0 is taken by the consultation; with 2
         // comments, rows 1 and 2 read indices 0 and 1.
         final Comment comment = this.activity.comments.get(-1 + position);
         contentText.setText(comment.description);
         if(comment.filepath != null && !comment.filepath.trim().equals("")) {
            if(this.activity.showImages) {
               imageView.setVisibility(View.VISIBLE);
               if(comment.filepath.startsWith("file://")) {
                  url = comment.filepath.substring(6);
                  if(!url.endsWith(".mp3")) {
                     try {
                        FileInputStream stream = new FileInputStream(url);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        // The sample size shrinks the decoded bitmap to save memory. BitmapFactory
                        // rounds it down to a power of two, so an 800x600 photo decodes at 100x75.
                        options.inSampleSize = 10;
                        imageView.setImageBitmap(BitmapFactory.decodeStream(stream, null, options));
                        stream.close();
                     } catch (FileNotFoundException e) {
                        // A missing or unreadable file is only logged; the row is still returned,
                        // with no bitmap set on the image view.
                        e.printStackTrace();
                     } catch (IOException e) {
                        e.printStackTrace();
                     }
                  } else {
                     imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.default_record));
                  }

                  imageView.setOnClickListener(new UserLocalFileClickListener(this, comment, imageView));
               } else if(!comment.filepath.endsWith(".mp3")) {
                  // Remote images show the thumbnail in the row, while the tap handler gets the
                  // full-size filepath; each gets the server-host prefix when relative.
                  url = comment.thumbpath;
                  if(!url.startsWith("http:") && !url.startsWith("https:")) {
                     url = NetEngine.serverHost + url;
                  }

                  App.imageLoader.displayImage(url, imageView, this.activity.imageOptions, new AsyncImageUtils.AnimateFirstDisplayListener());
                  // filepath is prefixed like thumbpath, so an "http:" or "https:" URL is kept as it is.
                  final String fullPath = (comment.filepath.startsWith("http:") || comment.filepath.startsWith("https:")) ? comment.filepath : NetEngine.serverHost + comment.filepath;
                  imageView.setOnClickListener(new UserImageClickListener(this, fullPath, imageView));
               } else {
                  imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.default_record));
                  // Remote voice clips pass comment.filepath as stored, without the server-host
                  // prefix.
                  imageView.setOnClickListener(new UserVoiceClickListener(this, comment, imageView));
               }
            } else {
               itemView.findViewById(R.id.imageNotshouldShow).setVisibility(View.VISIBLE);
            }
         }

         // 0 means still sending, -1 means sending failed
         if(comment.created == 0L) {
            timeText.setText("正在发送");
         } else if(comment.created == -1L) {
            timeText.setText("发送失败");
         } else {
            timeText.setText(DateUtils.getRelativeTimeSpanString(comment.created));
         }
      }

      return itemView;
   }

   @Override
   public int getCount() {
      int count;
      // Until the activity sets loaded, the list is empty even if comments exist. After that it
      // has one row for the consultation plus one per comment, so 3 comments give 4 rows.
      if(this.activity.loaded) {
         count = 1 + this.activity.comments.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public Object getItem(int position) {
      // Rows are built straight from the activity's fields, so no item object is exposed and
      // callers get null.
      return null;
   }

   @Override
   public long getItemId(int position) {
      // Ids are plain positions, so a row's id changes if comments are inserted before it.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // convertView is not used: each call inflates a new row, so every row that scrolls into view
      // is rebuilt from the current data.
      View result;
      if(position == 0) {
         result = this.createUserItemView(position);
      } else {
         Comment candidate = this.activity.comments.get(-1 + position);
         // Comments whose uid equals the consultation owner's uid go on the user side. Any other
         // author gets the doctor layout built below, with its own avatar, name and title.
         if(candidate.uid == this.activity.consultation.user_data.uid) {
            result = this.createUserItemView(position);
         } else {
            View itemView = View.inflate(this.activity, R.layout.session_item_doctor, (ViewGroup)null);
            final Comment comment = this.activity.comments.get(-1 + position);
            TextView contentText = (TextView)itemView.findViewById(R.id.tv_doctor_content);
            TextView timeText = (TextView)itemView.findViewById(R.id.tv_content_time);
            TextView nameText = (TextView)itemView.findViewById(R.id.tv_user_name);
            TextView titleText = (TextView)itemView.findViewById(R.id.tv_user_title);
            // A title holding the literal text "null" is blanked. This writes back into the shared
            // Comment, so later binds see the empty string.
            if(comment.usertitle != null && comment.usertitle.equals("null")) {
               comment.usertitle = "";
            }

            titleText.setText(comment.usertitle);
            nameText.setText(comment.username);
            ImageView headView = (ImageView)itemView.findViewById(R.id.iv_user_head);
            // Without a user_pic, the avatar falls back to the activity's defaultAvatar. A
            // relative avatar path is prefixed with the server host, as attachments are.
            if(comment.user_pic != null && !comment.user_pic.trim().equals("")) {
               String userPic = comment.user_pic;
               if(!userPic.startsWith("http:") && !userPic.startsWith("https:")) {
                  userPic = NetEngine.serverHost + userPic;
               }

               if(userPic != null) {
                  App.imageLoader.displayImage(userPic, headView, this.activity.avatarOptions, new AsyncImageUtils.AnimateFirstDisplayListener());
               }
            } else {
               headView.setImageBitmap(this.activity.defaultAvatar);
            }

            headView.setClickable(true);
            // Tapping the avatar opens the doctor profile (DoctorInfoActivity) by uid.
            headView.setOnClickListener(new DoctorProfileClickListener(this, comment));
            contentText.setText(comment.description);
            ImageView imageView = (ImageView)itemView.findViewById(R.id.imageShowView);
            // The doctor side also skips any filepath containing "null", e.g. "/upload/null", so
            // such comments show no attachment.
            if(comment.filepath != null && !comment.filepath.trim().equals("") && !comment.filepath.contains("null")) {
               if(this.activity.showImages) {
                  imageView.setVisibility(View.VISIBLE);
                  if(comment.filepath.startsWith("file://")) {
                     // Same "file:/" strip as on the user side, keeping the leading slash of the
                     // absolute path.
                     final String localPath = comment.filepath.substring(6);
                     if(!localPath.endsWith(".mp3")) {
                        imageView.setImageBitmap(BitMapUtils.getBitmap("", localPath, 60, 60));
                     } else {
                        imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.default_record));
                        imageView.setOnClickListener(new DoctorLocalVoiceClickListener(this, localPath, imageView));
                     }

                     // This is the listener left on the view for both local images and local
                     // clips; it passes the stripped localPath to playRecord.
                     imageView.setOnClickListener(new DoctorLocalFileClickListener(this, localPath, imageView));
                  } else if(!comment.filepath.endsWith(".mp3")) {
                     String thumbUrl = comment.thumbpath;
                     if(!thumbUrl.startsWith("http:") && !thumbUrl.startsWith("https:")) {
                        thumbUrl = NetEngine.serverHost + thumbUrl;
                     }

                     // Built before the thumbnail load, so the tap handler gets the full-size path
                     // while the row displays thumbpath.
                     final String fullPath = (comment.filepath.startsWith("http:") || comment.filepath.startsWith("https:")) ? comment.filepath : NetEngine.serverHost + comment.filepath;
                     App.imageLoader.displayImage(thumbUrl, imageView, this.activity.imageOptions, new AsyncImageUtils.AnimateFirstDisplayListener());
                     imageView.setOnClickListener(new DoctorImageClickListener(this, fullPath, imageView));
                  } else {
                     imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.default_record));
                     imageView.setOnClickListener(new DoctorVoiceClickListener(this, comment, imageView));
                  }
               } else {
                  itemView.findViewById(R.id.imageNotshouldShow).setVisibility(View.VISIBLE);
               }
            }

            // 0 means still sending, -1 means sending failed
            if(comment.created == 0L) {
               timeText.setText("正在发送");
            } else if(comment.created == -1L) {
               timeText.setText("发送失败");
            } else {
               timeText.setText(DateUtils.getRelativeTimeSpanString(comment.created));
            }

            result = itemView;
         }
      }

      return result;
   }

    /**
     * Keeps the first-display behaviour of AnimateFirstDisplayListener and, once loading
     * completes, makes the view open a preview of that same URI.
     */
    static class ConsultationImageLoadListener extends AsyncImageUtils.AnimateFirstDisplayListener {
        final ConsultationActicity$ConsultionAdapter adapter;

        ConsultationImageLoadListener(ConsultationActicity$ConsultionAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            super.onLoadingComplete(imageUri, view, bitmap);
            // The click handler goes on the view passed back by the loader, which for row 0 is the
            // attachment ImageView.
            view.setOnClickListener(new ImagePreviewClickListener(this, imageUri));
        }

        /**
         * Reaches the activity through the owning listener's adapter, so while it is attached it
         * keeps the adapter, and with it the activity, reachable.
         */
        static class ImagePreviewClickListener implements View.OnClickListener {
            private ConsultationImageLoadListener owner;
            private String imageUri;

            ImagePreviewClickListener(ConsultationImageLoadListener owner, String imageUri) {
                this.owner = owner;
                this.imageUri = imageUri;
            }

            @Override
            public void onClick(View view) {
                // previewImage gets the URI the loader reports, which is the server-prefixed URL
                // built in createUserItemView.
                this.owner.adapter.activity.previewImage(this.imageUri);
            }
        }
    }

    /**
     * Plays the consultation's own voice clip (row 0).
     */
    static class ConsultationVoiceClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private ImageView recordMarker;

        ConsultationVoiceClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 ImageView recordMarker) {
            this.adapter = adapter;
            this.recordMarker = recordMarker;
        }

        @Override
        public void onClick(View view) {
            // Reads consultation.filepath at click time rather than when the row was built, so it
            // follows any later change to the consultation.
            this.adapter.activity.playRecord(this.adapter.activity.consultation.filepath, this.recordMarker);
        }
    }

    static class UserLocalFileClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private Comment comment;
        private ImageView voiceMarker;

        UserLocalFileClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 Comment comment, ImageView voiceMarker) {
            this.adapter = adapter;
            this.comment = comment;
            this.voiceMarker = voiceMarker;
        }

        @Override
        public void onClick(View view) {
            this.adapter.activity.playRecord(this.comment.filepath, this.voiceMarker);
        }
    }

    /**
     * Takes the full-size path fixed at bind time instead of a Comment, so the URL is resolved
     * once, with the server host already applied.
     */
    static class UserImageClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private ImageView recordMarker;
        private String recordPath;

        UserImageClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 String recordPath, ImageView recordMarker) {
            this.adapter = adapter;
            this.recordPath = recordPath;
            this.recordMarker = recordMarker;
        }

        @Override
        public void onClick(View view) {
            this.adapter.activity.playRecord(this.recordPath, this.recordMarker);
        }
    }

    /**
     * Holds the Comment by reference and reads filepath when tapped, so a path updated on that
     * object is picked up.
     */
    static class UserVoiceClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private Comment comment;
        private ImageView voiceMarker;

        UserVoiceClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 Comment comment, ImageView voiceMarker) {
            this.adapter = adapter;
            this.comment = comment;
            this.voiceMarker = voiceMarker;
        }

        @Override
        public void onClick(View view) {
            this.adapter.activity.playRecord(this.comment.filepath, this.voiceMarker);
        }
    }

    /**
     * Opens the author's profile screen, keyed by the comment's uid.
     */
    static class DoctorProfileClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private Comment comment;

        DoctorProfileClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 Comment comment) {
            this.adapter = adapter;
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.adapter.activity, DoctorInfoActivity.class);
            // Concatenating with "" turns the numeric uid into its decimal string, e.g. 42 becomes
            // "42", so the receiving screen must read the extra as a String.
            intent.putExtra("uid", "" + this.comment.uid);
            this.adapter.activity.startActivity(intent);
            // Must follow startActivity so the right-in and left-out animations apply to that
            // transition.
            this.adapter.activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
        }
    }

    /**
     * Carries a local path that has already been stripped of "file:/" to playRecord, together with
     * the row's image view.
     */
    static class DoctorLocalVoiceClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private ImageView recordMarker;
        private String recordPath;

        DoctorLocalVoiceClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 String recordPath, ImageView recordMarker) {
            this.adapter = adapter;
            this.recordPath = recordPath;
            this.recordMarker = recordMarker;
        }

        @Override
        public void onClick(View view) {
            this.adapter.activity.playRecord(this.recordPath, this.recordMarker);
        }
    }

    /**
     * Same call as DoctorLocalVoiceClickListener: playRecord receives the stripped local path and
     * the row's image view.
     */
    static class DoctorLocalFileClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private ImageView recordMarker;
        private String recordPath;

        DoctorLocalFileClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 String recordPath, ImageView recordMarker) {
            this.adapter = adapter;
            this.recordPath = recordPath;
            this.recordMarker = recordMarker;
        }

        @Override
        public void onClick(View view) {
            this.adapter.activity.playRecord(this.recordPath, this.recordMarker);
        }
    }

    /**
     * Receives the full-size remote path, with the server host applied, while the row itself shows
     * the thumbnail.
     */
    static class DoctorImageClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private ImageView recordMarker;
        private String recordPath;

        DoctorImageClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                 String recordPath, ImageView recordMarker) {
            this.adapter = adapter;
            this.recordPath = recordPath;
            this.recordMarker = recordMarker;
        }

        @Override
        public void onClick(View view) {
            this.adapter.activity.playRecord(this.recordPath, this.recordMarker);
        }
    }

    /**
     * Passes the comment's filepath as stored, without the server-host prefix, unlike the path
     * built for DoctorImageClickListener.
     */
    static class DoctorVoiceClickListener implements View.OnClickListener {
        private ConsultationActicity$ConsultionAdapter adapter;
        private Comment comment;
        private ImageView voiceMarker;

        DoctorVoiceClickListener(ConsultationActicity$ConsultionAdapter adapter,
                                                  Comment comment, ImageView voiceMarker) {
            this.adapter = adapter;
            this.comment = comment;
            this.voiceMarker = voiceMarker;
        }

        @Override
        public void onClick(View view) {
            this.adapter.activity.playRecord(this.comment.filepath, this.voiceMarker);
        }
    }
}
